/*
 * Runs the printText Cordova plugin under Robolectric against a fake printer service, then checks
 * what reaches the paper and which result goes back. TerminalApp registers the fake for the
 * binding intent before MyApplication.onCreate starts the printer. setUp idles the main looper so
 * that the connection arrives before any exec. A proxy webview records each PluginResult in
 * results.
 */
package com.jalneza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.StandInPrinter;

/**
 * Robolectric creates TerminalApp as the application for each test, so its onCreate runs anew
 * every time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrintTextTest.TerminalApp.class)
public class PrintTextTest {

    /**
     * The app on a terminal: the stand-in is the printer service that binding finds.
     */
    public static class TerminalApp extends MyApplication {

        final StandInPrinter printer = new StandInPrinter();

        @Override
        public void onCreate() {
            Intent intent = new Intent("woyou.aidlservice.jiuiv5.IWoyouService")
                    .setPackage("woyou.aidlservice.jiuiv5");
            // Any binding to an intent equal to this one connects to printer under the given
            // component name.
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName("woyou.aidlservice.jiuiv5", "IWoyouService"), printer);
            // Registration comes first so that it is already in place when the superclass onCreate
            // starts the printer.
            super.onCreate();
        }
    }

    private static final String RECEIPT = "[{head:'H',shopName:'S',walletType:'W',srcAmt:'9.50',"
            + "orderNo:'O',detailStatus:'D',updateTime:'U',now:'N',footnote:'F'}]";

    /**
     * The expected paper for one RECEIPT in StandInPrinter's notation: alignment tags, text, raw
     * data by length, bitmaps by size and newlines from lineWrap.
     */
    private static final String PRINTED = "[align 1]H\n[raw 488 bytes]\n[align 0]商户名称:S\n订单编号:O\n"
            + "支付方式:W\n交易状态:D\n交易时间:U\n打印时间:N\n\n\n交易金额 : RMB 9.50\n\n[raw 488 bytes]"
            + "官方网址:WWW.RECEIPTS.EXAMPLE\n开通热线：400-000-0000\n[align 1]\n[bitmap 233x233]\n\n"
            + "[align 1]F\n\n\n\n[raw 488 bytes]\n\n";

    /**
     * Holds every PluginResult sent to the webview, in the order sent; the tests read them by
     * index.
     */
    private final List<PluginResult> results = new ArrayList<>();
    private PluginManager pluginManager;
    private StandInPrinter printer;

    @Before
    public void setUp() {
        TerminalApp app = (TerminalApp) RuntimeEnvironment.getApplication();
        printer = app.printer;
        ConfigXmlParser parser = new ConfigXmlParser();
        // Reads the plugin entries from config.xml, so PluginManager can find the class behind the
        // service name.
        parser.parse(app);
        // sendPluginResult is recorded; every other method does nothing and returns null.
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CordovaWebView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendPluginResult")) {
                        results.add((PluginResult) args[0]);
                    }
                    return null;
                });
        pluginManager = new PluginManager(webView, null, parser.getPluginEntries());
        // The service connection is delivered on the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void printsEveryReceiptAskedForFromTheStart() {
        // Two receipts sent back to back must both print in full, one after the other, with no
        // wait between the calls.
        pluginManager.exec("printText", "printText", "cb1", RECEIPT);
        pluginManager.exec("printText", "printText", "cb2", RECEIPT);

        assertEquals(PRINTED + PRINTED, printer.getPaper());
        // This is the second result sent; getStatus gives an int, hence the comparison with the
        // ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(1).getStatus());
    }

    @Test
    public void reportsAReceiptAskedForBeforeThePrinterConnects() {
        // The service stops; printText binds again, not yet connected.
        shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0)
                .onServiceDisconnected(null);
        pluginManager.exec("printText", "printText", "cb", RECEIPT);

        assertError("打印失败");
    }

    @Test
    public void rejectsAnArgumentThatIsNotAnObject() {
        pluginManager.exec("printText", "printText", "cb", "[\"receipt\"]");

        assertError("参数格式错误");
        // The empty paper shows that the bad argument is rejected before any print call.
        assertEquals("", printer.getPaper());
    }

    @Test
    public void rejectsAnUnknownAction() {
        pluginManager.exec("printText", "scan", "cb", RECEIPT);

        assertError("error");
    }

    @Test
    public void printsNothingOfAReceiptThatLacksAField() {
        // Dropping footnote leaves one field missing; the empty paper required below means nothing
        // may print until every field is read.
        pluginManager.exec("printText", "printText", "cb", RECEIPT.replace(",footnote:'F'", ""));

        assertEquals("", printer.getPaper());
    }

    /**
     * Checks that the first result sent back is the given error.
     */
    private void assertError(String message) {
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
        assertEquals(message, results.get(0).getStrMessage());
    }
}
