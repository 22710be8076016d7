/*
 * Parses a balance response into a BalanceBean and delivers it through notifyBean. Errors are
 * first logged under the "dong--" tag and then handed to showError; the lazily made shared
 * instance keeps the last parsed bean.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BalanceBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;
import com.zalveto.lsdemo.util.LogUtil;

import org.json.JSONObject;

public class BalanceModel extends ApiCallback<BeanBase> {
    private static BalanceModel instance;

    private BalanceModel() {
    }

    public static BalanceModel getInstance() {
        if (instance == null) {
            synchronized (BalanceModel.class) {
                instance = new BalanceModel();
            }
        }
        return instance;
    }

    private BalanceBean balance;

    @Override
    protected void handleError(VolleyError error) {
        // The error is written to the log first, then goes through showError in the same way as in
        // the other models.
        LogUtil.logError("dong--", "--**error**--" + error);
        showError(error);
    }

    @Override
    protected void handleResult(JSONObject jsonobj) {
        balance = JsonImp.toObject(jsonobj.toString(),
                BalanceBean.class);
        notifyBean(balance);
    }

}
