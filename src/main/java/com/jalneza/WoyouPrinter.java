/*
 * Prints a fixed-layout receipt through a remote printer service reached by Android service
 * binding. One shared instance holds the service interface, which is set and cleared only by the
 * connection callbacks. initPrinter starts and binds the service, and binding completes
 * asynchronously. Until onServiceConnected has run, print returns false. print reads nine string
 * fields from the JSON, then sends text, raw byte, line-feed and bitmap commands to the service in
 * a fixed order.
 */
package com.jalneza;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cc.limadao.R;

import org.json.JSONException;
import org.json.JSONObject;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class WoyouPrinter {

    /**
     * Eagerly created, so every caller shares one service reference and one connection state.
     */
    private static final WoyouPrinter printer = new WoyouPrinter();
    /**
     * Stays null until onServiceConnected runs, and becomes null again after a disconnect; print
     * fails while it is null.
     */
    private IWoyouService woyouService = null;

    /**
     * 私有构造函数
     */
    private WoyouPrinter(){

    }

    /**
     * 单例工厂方法
     */
    public static WoyouPrinter getInstance() {
        return printer;
    }

    /**
     * 初始化打印机
     */
    public void initPrinter(Context context){
        // The package plus the action select the remote service, and starting it before binding
        // keeps it running independently of this binding. Each call issues a new start and bind
        // request.
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        context.startService(intent);
        context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * 打印数据
     * @param context 用于查找并返回可用的位图对象资源。
     * @return true when the whole receipt was sent to the printer.
     */
    public boolean print(JSONObject jsonObject, Context context, ICallback callback) throws JSONException {
        // A print requested before the connection exists is dropped and reported as failed.
        if(woyouService == null) return false;
        try{
           // getString throws JSONException when any of these nine keys is absent; the outer catch
           // turns that into a false result before anything is printed.
           String head = jsonObject.getString("head");
           String shopName = jsonObject.getString("shopName");
           String walletType = jsonObject.getString("walletType");
           String srcAmt = jsonObject.getString("srcAmt");
           String orderNo = jsonObject.getString("orderNo");
           String detailStatus = jsonObject.getString("detailStatus");
           String updateTime = jsonObject.getString("updateTime");
           String now = jsonObject.getString("now");
           String footnote = jsonObject.getString("footnote");

           //二维码图片放在项目的res/raw目录下
           try {
            // The QR image is decoded from a bundled raw resource and scaled to 233 by 233 before
            // any print command is sent.
            Bitmap qrCode = BitmapFactory.decodeResource(context.getResources(),R.raw.qrcode);
            Bitmap zoomedQrCode = BitmapUtils.zoomBitmap(qrCode,233f,233f);

            // Alignment persists across later calls, so each section sets it before printing.
            woyouService.setAlignment(1, callback);
            woyouService.printTextWithFont(head + "\n" , "gh", 50f, callback);
            // The same raw byte block from BytesUtil.initLine1(384, 10) is sent three times: after
            // the header, before the contact lines, and at the very end.
            woyouService.sendRAWData(BytesUtil.initLine1(384, 10), callback);
            woyouService.lineWrap(1, callback);
            woyouService.setAlignment(0, callback);
            woyouService.printText("商户名称:" + shopName + "\n" ,callback);
            woyouService.printText("订单编号:" + orderNo + "\n" ,callback);
            woyouService.printText("支付方式:" + walletType + "\n" ,callback);
            woyouService.printText("交易状态:" + detailStatus + "\n" ,callback);
            woyouService.printText("交易时间:" + updateTime + "\n" ,callback);
            woyouService.printText("打印时间:" + now + "\n" ,callback);
            woyouService.lineWrap(2, callback);
            // No newline follows the label, so it shares one size-35 line with the amount that
            // comes next.
            woyouService.printTextWithFont("交易金额 : ", "gh", 35f , callback);
            woyouService.printTextWithFont("RMB " + srcAmt + "\n" , "gh", 35f , callback);
            woyouService.lineWrap(1, callback);
            woyouService.sendRAWData(BytesUtil.initLine1(384, 10), callback);
            woyouService.printText("官方网址:WWW.RECEIPTS.EXAMPLE\n", callback);
            woyouService.printText("开通热线：400-000-0000\n", callback);

            woyouService.setAlignment(1, callback);
            woyouService.lineWrap(1, callback);
            woyouService.printBitmap(zoomedQrCode, callback);

            woyouService.lineWrap(2, callback);

            woyouService.setAlignment(1, callback);
            woyouService.printTextWithFont(footnote + "\n", "", 22f, callback);

            woyouService.lineWrap(3, callback);
            woyouService.sendRAWData(BytesUtil.initLine1(384, 10), callback);
            woyouService.lineWrap(2, callback);
           } catch (RemoteException e) {
            e.printStackTrace();
            return false;
           }

          } catch (Exception e) {
            Log.e("MyAndroid", e.getMessage());
            return false;
        }
        // True only means every call returned without throwing.
        return true;
    }


    /***
     * 服务连接监听对象
     */
    private ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here on, print returns false until the service is bound again.
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the received binder so that print can issue calls on it.
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };
}
