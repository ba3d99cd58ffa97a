package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the app runtime's WeChat OAuth callback base, which no registry serves:
 * lets the WeChat SDK read the intent, hands what it delivers on to the OAuth module and closes.
 */
public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler
{
    /** Set by the OAuth module. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req)
    {
        if (handler != null)
        {
            handler.onReq(req);
        }
    }

    @Override
    public void onResp(BaseResp resp)
    {
        if (handler != null)
        {
            handler.onResp(resp);
        }
    }
}
