/*
 * Uploads one file as a multipart request, using the same shared-instance and hasNet pattern as
 * the other request wrappers. doUpdateFile builds an optional folder part, a token part read from
 * preferences and the file part, passes the list to getUploadFile and finishes through getLinkEnd.
 * A null Observable reports onError("") and a missing network reports the hasNet message.
 */
package com.selvirix.jjt.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.http.base.NetReqUtil;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件
 */
public class UpImgHttp extends BaseHttp {

    private static UpImgHttp mInstance;

    private final String TAG = getClass().getSimpleName();

    public static UpImgHttp getInstance() {
        if (mInstance == null) {
            mInstance = new UpImgHttp();
        }
        return mInstance;
    }


    /**
     * 上传带路径文件
     *
     * @param context
     * @param listener
     */
    public void doUpdateFile(Context context, File file, String folder, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            List<MultipartBody.Part> typeList = new ArrayList<>();

            // The file body is typed multipart/form-data and sent under form field "file", named
            // after file.getName().
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            // The token is read from preferences at call time, so each upload sends whatever value
            // is stored at that moment.
            MultipartBody.Part idPart = MultipartBody.Part.createFormData("token", SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN));
            // An empty or null folder adds no folder part; parts are ordered folder (if any),
            // token, file.
            if (!TextUtils.isEmpty(folder)) {
                typeList.add(MultipartBody.Part.createFormData("folder", folder));
            }
            typeList.add(idPart);
            typeList.add(filePart);
            lg.d("Network  = " + JSON.toJSONString(typeList));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getUploadFile(typeList);
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

    /**
     * Passes an empty folder, so no folder part is sent.
     */
    public void doUpdateFile(Context context, File file, IHttpListener listener) {
        doUpdateFile(context, file, "", listener);
    }


}
