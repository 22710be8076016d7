/*
 * Uploads a local image file as multipart form data and returns the image id the server reports,
 * or an empty string on any failure. The single instance posts to AppConfig.uploadFileUrl, read
 * once when the instance is created, and sends the user id both in the query string and as a form
 * field.
 */
package com.zalveto.lsdemo.service;

import android.text.TextUtils;

import com.zalveto.lsdemo.model.AppConfig;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ImageUploader {
    private static ImageUploader instance = null;
    private String uploadUrl = AppConfig.uploadFileUrl;

    public static ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    /*
     * 根据文件路径上传文件
     */
    public String uploadImage(String userId, String imageUrl) {
        // Stays empty unless the server answers with success true, so callers must treat an empty
        // result as failure.
        String imageId = "";

        HttpClient httpClient = new DefaultHttpClient();
        // Turns off Expect: 100-continue, so the client sends the body at once instead of waiting
        // for an interim server reply.
        httpClient.getParams().setParameter("http.protocol.expect-continue", false);

        BasicHttpContext localContext = new BasicHttpContext();

        HttpPost httpPost = new HttpPost(uploadUrl + "?id=" + userId);

        try {
            MultipartEntity multiPartEntity = new MultipartEntity();
            multiPartEntity.addPart("id", new StringBody(String.valueOf(userId)));
            // Values starting with http: count as remote images and are not attached. The request
            // then carries only the id field.
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http:")) {
                File file = new File(imageUrl);
                FileBody imgFileBody = new FileBody(file, "image/png");
                multiPartEntity.addPart("myfile", imgFileBody);
            }

            httpPost.setEntity(multiPartEntity);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            String result = EntityUtils.toString(response.getEntity());
            if (result != null) {
                JSONObject jObject = new JSONObject(result);
                // getBoolean and getString throw when a key is missing; the catch below handles
                // that, and the id stays empty.
                if (jObject.getBoolean("success")) {
                    imageId = jObject.getString("imgUrl");
                }
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        return imageId;
    }

}
