/*
 * Handles scan requests after the base class's doInBackground runs. Code 1 passes the first string
 * straight to VolleyUtil. Code 2 wraps the first string as a qrCodeTicket field in a JSON body and
 * posts it to the QR login endpoint. Other codes send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanAsyncTask extends BaseAsyncTask {


    public ScanAsyncTask(Activity activity) {
        super(activity);
    }

    public ScanAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... params) {
        super.doInBackground(context, i, clazz, params);
        //--扫描ip address
        if (i==1) {
            // params[0] goes where the other calls put the endpoint, so the caller supplies the
            // full address rather than a body.
            String paramsRes=params[0];
            VolleyUtil.volleyParams(context, clazz, 0,iBaseUI,1,paramsRes,"true");
        }
        //--扫描后传到后台
        if (i==2) {
            String type =params[0];
            JSONObject jsonObject=new JSONObject();
            try {
                // Produces a body of the form {"qrCodeTicket": <first string>}, which is sent as
                // text through toString().
                jsonObject.put("qrCodeTicket",type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VolleyUtil.volleyParams(context,clazz,1,iBaseUI,2,"https://app.teacher-platform.example/app-teacher-marking/user/qrcode-login",jsonObject.toString(),"false");

        }
    }
}
