/*
 * Robolectric tests check that WXEntryActivity, started with an intent built the way the WeChat
 * SDK sends one, passes a sign-in response on to the OAuth handler and then closes. Before each
 * test, listen installs a handler that collects every response in delivered. sentByWeChat builds
 * the intent, and each test starts the activity with it and then checks delivered and isFinishing.
 */
package com.valvara.first.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvara.first.BuildConfig;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest
{
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<BaseResp> delivered = new ArrayList<>();

    @Before
    public void listen()
    {
        // The handler field is static and shared by all tests, so it is replaced before each test
        // to point at the current instance's list.
        AbsWXCallbackActivity.handler = new IWXAPIEventHandler()
        {
            @Override
            public void onReq(BaseReq req)
            {
            }

            @Override
            public void onResp(BaseResp resp)
            {
                delivered.add(resp);
            }
        };
    }

    /** Plays WeChat: sends a sign-in response. */
    private Intent sentByWeChat()
    {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        resp.state = "auth-state";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        // The target must name the activity declared in the manifest, or resolveActivity in the
        // first test returns null.
        args.targetClassName = BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow application.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void handsSignInResultOnAndCloses()
    {
        // The second test omits this token extra and shows that the SDK then delivers nothing.
        Intent intent = sentByWeChat()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // setup runs onCreate, which handles the intent at once, so delivered is already filled
        // when get returns.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        SendAuth.Resp got = (SendAuth.Resp) delivered.get(0);
        assertEquals("auth-code", got.code);
        assertEquals("auth-state", got.state);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithoutWeChatTokenDeliversNothingAndCloses()
    {
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, sentByWeChat()).setup().get();
        assertTrue(delivered.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
