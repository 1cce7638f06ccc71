package com.jalneza;

import android.content.Context;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class printText extends CordovaPlugin {

    private Context context;

    /**
     * Executes the request and returns PluginResult.
     *
     * @param action            The action to execute.
     * @param args              JSONArry of arguments for the plugin.
     * @param callbackContext   The callback id used when calling back into JavaScript.
     * @return                  True when the action was valid, or false if not.
     * @throws JSONException    A JSON exception
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean result = true;
        if ("printText".equals(action)) {
            Log.d("MyAndroid", args.toString());
            JSONObject jsonObject = null;
            try {
                // The first argument must be a JSON object; otherwise the error goes back to
                // JavaScript and true is still returned.
                jsonObject = args.getJSONObject(0);
            } catch (JSONException e) {
                callbackContext.error("参数格式错误");
                return result;
            }
            WoyouPrinter printer = WoyouPrinter.getInstance();
            context = MyApplication.getContext();
            // Binds again on every call; because binding is asynchronous, this call prints only if
            // an earlier binding has already connected.
            printer.initPrinter(context);
            if (printer.print(jsonObject, context, null)) {
                callbackContext.success();
            } else {
                callbackContext.error("打印失败");
            }
        } else {
            callbackContext.error("error");
            // Any action other than printText returns false.
            result = false;
        }
        return result;
    }
}
