/*
 * Parses the app menu response into a BZAppMenuBean, attaches the raw JSON text to it and passes
 * it to the ApiCallback listeners. Failures are routed to showError, and a single lazily built
 * instance is shared by all callers.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BZAppMenuBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class BZAppMenuModel extends ApiCallback<BeanBase> {
    private static BZAppMenuModel instance;

    private BZAppMenuModel() {
    }

    public static BZAppMenuModel getInstance() {
        if (instance == null) {
            synchronized (BZAppMenuModel.class) {
                instance = new BZAppMenuModel();
            }
        }
        return instance;
    }

    private BZAppMenuBean menu;

    @Override
    protected void handleError(VolleyError error) {
        showError(error);
    }

    @Override
    protected void handleResult(JSONObject jsonobj) {
        menu = JsonImp.toObject(jsonobj.toString(),
                BZAppMenuBean.class);

        // The unparsed response text is stored on the bean, so listeners receive both the typed
        // fields and the original JSON string in one object.
        menu.response = jsonobj.toString();

        notifyBean(menu);
    }

}
