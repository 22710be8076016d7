/*
 * Renders the home screen: a header with city, user name, company, balance, avatar and approval
 * badge, a grid of entries, and advertisement cards. onCreateView runs initViews and then
 * initData. initData fills the logged-out header, registers one observer on each of five cache
 * singletons and calls refreshView(true). Each observer posts a code from 516 to 520 to handler,
 * and handleMessage redraws the matching part, with 516 redoing the whole screen. Pull-to-refresh
 * also calls refreshView(true), and location updates arrive through EventBus only while the
 * fragment is resumed.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.HomeAct;
import com.zalveto.lsdemo.LocationCityAct;
import com.zalveto.lsdemo.LoginActivityBak;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.adapter.ToolAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.BalanceCache;
import com.zalveto.lsdemo.model.MenuCacheManager;
import com.zalveto.lsdemo.model.ShenpiCache;
import com.zalveto.lsdemo.model.UserInfoHrdCache;
import com.zalveto.lsdemo.model.UserPicCache;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.HomeAdvertisementBean;
import com.zalveto.lsdemo.model.common.ApprovalCount;
import com.zalveto.lsdemo.model.common.BalanceDao;
import com.zalveto.lsdemo.model.common.EntryAd;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.model.common.EntryImages;
import com.zalveto.lsdemo.model.common.UserInfoHrd;
import com.zalveto.lsdemo.model.common.UserPic;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.service.AppNavigator;
import com.zalveto.lsdemo.util.AnalyticsTracker;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.AdvertisementRenderer;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseRefreshFragment implements View.OnClickListener, BeanListener {

    /**
     * Also the request tag cancelled in onDestroy and passed to openModel. HomeItemClickListener
     * passes the same literal, so the two must stay equal.
     */
    private final String tag = "HomeFragment";

    /**
     * Grid adapter created in initViews over homeItems. refreshView hands it new data through
     * setData.
     */
    private ToolAdapter homeAdapter;

    private ImageView contactsView;

    private CircleImageView avatarView;

    private TextView userNameText, companyText, balanceText, cityText, badgeText;

    /**
     * One observer per cache. They are kept in fields because removeObserver in onDestroy needs
     * the same instances that were added.
     */
    private ContentObserver refreshObserver, companyObserver, balanceObserver, avatarObserver, badgeObserver;

    private MenuCacheManager accountModel;

    private UserInfoHrdCache companyModel;

    private BalanceCache balanceModel;

    private UserPicCache avatarModel;

    private ShenpiCache badgeModel;

    private View cityView, welfareView, approvalView, rootView;

    private MyGridView gridView;

    private LinearLayout cardContainer;

    private PullToRefreshScrollView refreshScroll;

    /**
     * Package-visible because HomeItemClickListener reads it by grid position. refreshView may
     * replace the list object, and the listener reads the field on each click, so it sees the
     * current list.
     */
    List<EntryHome> homeItems = new ArrayList<EntryHome>();

    private List<EntryAd> adEntries = new ArrayList<>();

    private List<EntryImages> imageEntries = new ArrayList<>();

    /**
     * Rebuilt from adEntries by showAdverts on each render.
     */
    private List<HomeAdvertisementBean> advertisementBeans = new ArrayList<>();

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, which the SuppressLint covers. The fragment framework attaches
        // the returned view.
        rootView = inflater.inflate(R.layout.home_fragment, null);

        // initViews must run first, because showUserInfo and refreshView in initData write to the
        // views and homeAdapter created there.
        initViews();

        initData();

        return rootView;
    }

    @Override
    public void onResume() {
        // Registered as sticky, so a location_success event posted while the fragment was paused
        // is delivered on resume. onPause unregisters it again.
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the observers that initData added to the cache singletons, so later changes no
        // longer reach this fragment's handler.
        accountModel.removeObserver(refreshObserver);
        balanceModel.removeObserver(balanceObserver);
        companyModel.removeObserver(companyObserver);
        avatarModel.removeObserver(avatarObserver);
        badgeModel.removeObserver(badgeObserver);
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        cardContainer = (LinearLayout) rootView.findViewById(R.id.card_home_advert);

        cityView = rootView.findViewById(R.id.home_address_layout);
        cityText = (TextView) rootView.findViewById(R.id.home_address_tv);

        companyText = (TextView) rootView.findViewById(R.id.home_company_tv);

        contactsView = (ImageView) rootView.findViewById(R.id.home_contact_iv);

        avatarView = (CircleImageView) rootView.findViewById(R.id.home_top_avatar);

        userNameText = (TextView) rootView.findViewById(R.id.home_top_name_tv);
        balanceText = (TextView) rootView.findViewById(R.id.home_top_balance_tv);
        welfareView = rootView.findViewById(R.id.home_welfare_rl);
        approvalView = rootView.findViewById(R.id.home_approval_rl);
        badgeText = (TextView) rootView.findViewById(R.id.home_approval_badge_tv);

        gridView = (MyGridView) rootView.findViewById(R.id.home_entries_gridview);

        contactsView.setVisibility(View.VISIBLE);

        cardContainer = (LinearLayout) rootView.findViewById(R.id.card_home_advert);

        refreshScroll = (PullToRefreshScrollView) rootView.findViewById(R.id.home_refresh_scroll);
        // Calls the PullToRefreshScrollView overload defined in this class, not the base class's
        // list version.
        this.setupPullLabels(refreshScroll);
        // The listener shows the loading view and calls refreshView(true). stopRefresh is called
        // only from the 516 branch of handleMessage.
        refreshScroll.setOnRefreshListener(new HomeRefreshListener(this));

        cityView.setVisibility(View.VISIBLE);
        cityView.setOnClickListener(this);

        userNameText.setOnClickListener(this);

        welfareView.setOnClickListener(this);
        approvalView.setOnClickListener(this);
        contactsView.setOnClickListener(this);

        // The adapter receives the list object that homeItems holds at this point.
        homeAdapter = new ToolAdapter(homeItems, getActivity());
        gridView.setAdapter(homeAdapter);
        gridView.setOnItemClickListener(new HomeItemClickListener(this));
    }

    @Override
    protected void initData() {
        // Runs before the observers are added, so the header starts in its logged-out state when
        // no session exists.
        showUserInfo();

        // Each observer is built with this fragment's handler and posts one code to it: 516 for
        // this one, 517 balance, 518 company, 519 avatar, 520 badge.
        refreshObserver = new HomeRefreshObserver(this, handler);
        accountModel = MenuCacheManager.getInstance();
        accountModel.addObserver(refreshObserver);

        balanceObserver = new HomeBalanceObserver(this, handler);
        balanceModel = BalanceCache.getInstance();
        balanceModel.addObserver(balanceObserver);

        companyObserver = new HomeCompanyObserver(this, handler);
        companyModel = UserInfoHrdCache.getInstance();
        companyModel.addObserver(companyObserver);

        avatarObserver = new HomeAvatarObserver(this, handler);
        avatarModel = UserPicCache.getInstance();
        avatarModel.addObserver(avatarObserver);

        badgeObserver = new HomeBadgeObserver(this, handler);
        badgeModel = ShenpiCache.getInstance();
        badgeModel.addObserver(badgeObserver);

        // The first load passes isRefresh true, like a pull-to-refresh. Later observer-driven
        // redraws pass false.
        refreshView(true);
    }

    @Override
    protected void handleMessage(Message msg) {
        // The codes come from the five observers built in initData.
        switch (msg.what) {
            // Whole-screen change: hides the activity's loading view, ends the pull-to-refresh
            // animation and redraws everything with isRefresh false. The host must be HomeAct for
            // the cast to work.
            case 516:
                ((HomeAct) getActivity()).hideLoading();
                stopRefresh();
                refreshView(false);
                break;
            case 517:
                refreshBalance(false);
                break;
            case 518:
                refreshCompany(false);
                break;
            case 519:
                refreshAvatar(false);
                break;
            case 520:
                refreshBadge(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_address_layout:
                Intent i = new Intent(getActivity(), LocationCityAct.class);
                getActivity().startActivity(i);
                break;
            case R.id.home_top_name_tv:
                // With no session, the name label opens login. Once logged in, a tap only turns
                // clicking off on that label.
                if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
                    startActivity(new Intent(getActivity(), LoginActivityBak.class));
                } else {
                    userNameText.setClickable(false);
                }
                break;
            case R.id.home_welfare_rl:
                // Each shortcut builds an EntryHome with only typeTag set (and url for this one).
                // It hands the entry to AppNavigator with the fragment tag, then records an
                // analytics event under a display label.
                EntryHome fulibao = new EntryHome();
                fulibao.typeTag = "h5_url_fulibao";
                fulibao.url = AppConfig.benefitsPackageUrl;
                AppNavigator.getInstance().openModel(getActivity(), fulibao, tag);
                AnalyticsTracker.trackHomeEntry(getActivity(), "福利领取");
                break;
            case R.id.home_approval_rl:
                EntryHome spjl = new EntryHome();
                spjl.typeTag = "app_hrd_spjl";
                AppNavigator.getInstance().openModel(getActivity(), spjl, tag);
                AnalyticsTracker.trackHomeEntry(getActivity(), "审批记录");
                break;
            case R.id.home_contact_iv:
                EntryHome tongxunlu = new EntryHome();
                tongxunlu.typeTag = "app_hrd_txl";
                AppNavigator.getInstance().openModel(getActivity(), tongxunlu, tag);
                AnalyticsTracker.trackHomeEntry(getActivity(), "通讯录");
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the entries, ads and splash images from accountModel, then the four header parts,
     * all with the same isRefresh flag.
     */
    public void refreshView(boolean isRefresh) {
        LogUtil.logError("dong--", "------refreshView------>>");
        // The list is cleared first, so when loadHomeEntries returns null it stays empty and the
        // loading view is shown instead of updating the grid.
        homeItems.clear();
        List<EntryHome> loadedItems = accountModel.loadHomeEntries(getActivity(), isRefresh);
        if (null != loadedItems) {
            homeItems = loadedItems;
        }
        if (null != homeItems && homeItems.size() > 0) {
            homeAdapter.setData(homeItems);
        } else {
            ((HomeAct) getActivity()).showLoading();
        }

        /** 广告数据 */
        if (null != adEntries) {
            adEntries.clear();
        }
        // The cleared list is replaced by whatever loadAdEntries returns. Cards are rendered only
        // for a non-empty result; otherwise cardContainer is not touched.
        adEntries = accountModel.loadAdEntries();
        if (null != adEntries && adEntries.size() > 0) {
            showAdverts(adEntries);
        }

        /** 图片数据 */
        if (null != imageEntries) {
            imageEntries.clear();
        }
        // A non-empty image list goes to updateSplashImage. An empty or null one clears the stored
        // splash_path.
        imageEntries = accountModel.loadImageEntries();
        if (null != imageEntries && imageEntries.size() > 0) {
            accountModel.updateSplashImage(getActivity(), imageEntries);
        } else {
            SpUtils.putString(getActivity(), "splash_path", "");
        }

        // The header parts run after the lists. Each checks the session itself, so a logged-out
        // user gets the default texts and images.
        refreshCompany(isRefresh);
        refreshBalance(isRefresh);
        refreshAvatar(isRefresh);
        refreshBadge(isRefresh);
    }

    private void showUserInfo() {
        // The city starts as AppConfig.cityCode. A later location event replaces it with the
        // stored location_city.
        cityText.setText(AppConfig.cityCode);
        // Only the logged-out state is drawn here. With a session, the refresh methods called from
        // refreshView fill the header.
        if (org.apache.commons.lang3.StringUtils.isEmpty(AppConfig.sessionUserId)) {
            companyText.setText("");
            userNameText.setText("请登录");
            userNameText.setClickable(true);
            userNameText.setFocusableInTouchMode(true);
            balanceText.setText("￥ 0.00");
            avatarView.setImageResource(R.drawable.head_default);
            badgeText.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "location_success")
    public void onEventBusUpdateLocation(String content) {
        // Removing the sticky event stops the next registerSticky in onResume from delivering the
        // same event again.
        EventBus.getDefault().removeStickyEvent(String.class,
                "location_success");
        cityText.setText(SpUtils.getString(getActivity(),
                "location_city"));
    }

    private void refreshBalance(boolean isRefresh) {
        if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
            BalanceDao data = balanceModel.select(
                    getActivity(), AppConfig.sessionUserId, isRefresh);
            if (data != null && !TextUtils.isEmpty(data.balance)) {
                // The balance text is shown as given after the currency sign, with no number
                // formatting, so a value of 12.5 appears as ￥ 12.5.
                balanceText.setText("￥ " + data.balance);
            } else {
                balanceText.setText("￥ 0.00");
            }
        } else {
            balanceText.setText("￥ 0.00");
        }
    }

    private void refreshCompany(boolean isRefresh) {
        if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
            // cityName holds the login phone. Keeps the first 3 and the last characters from index
            // 7 on. For example, "13812345678" becomes "138" + "****" + "5678". A phone shorter
            // than 7 characters is shown as it is.
            String phone = AppConfig.cityName;
            String name = phone;
            if (phone.length() >= 7) {
                name = phone.substring(0, (phone.length() - phone
                        .substring(3).length()))
                        + "****" + phone.substring(7);
            }
            // A non-empty name from the cache wins over the masked phone. A null result shows the
            // masked phone with a prompt in the company line.
            UserInfoHrd data = companyModel.select(getActivity(),
                    AppConfig.sessionUserId, isRefresh);
            if (data != null) {
                if (!TextUtils.isEmpty(data.name)) {
                    userNameText.setText(data.name);
                } else {
                    userNameText.setText(name);
                }
                if (TextUtils.isEmpty(data.company)) {
                    companyText.setText("");
                } else {
                    companyText.setText(data.company);
                }
            } else {
                userNameText.setText(name);
                companyText.setText("请加入公司");
            }
        } else {
            // Logged out: the name becomes the login prompt and is made clickable again, undoing
            // the setClickable(false) from onClick.
            userNameText.setText("请登录");
            userNameText.setClickable(true);
            companyText.setText("");
        }
    }

    private void refreshAvatar(boolean isRefresh) {
        if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
            UserPic data = avatarModel.select(getActivity(),
                    AppConfig.sessionUserId, isRefresh);
            // A null result leaves the current avatar image unchanged. An empty photo address
            // falls back to head_default.
            if (data != null) {
                String url = data.photoAddress;
                if (TextUtils.isEmpty(url)) {
                    avatarView.setImageResource(R.drawable.head_default);
                } else {
                    BZApplication.imageLoader.displayImage(url, avatarView,
                            BZApplication.getDisplayOptions());
                }
            }
        } else {
            avatarView.setImageResource(R.drawable.head_default);
        }
    }

    public void refreshBadge(boolean isRefresh) {
        if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
            // Only the first ApprovalCount's total is read.
            List<ApprovalCount> data = badgeModel.select(getActivity(),
                    isRefresh);
            if (data != null && data.size() > 0) {
                badgeText.setVisibility(View.VISIBLE);
                if (!org.apache.commons.lang3.StringUtils.isEmpty(data.get(0).total)) {
                    // total must be a decimal integer, or parseInt throws NumberFormatException.
                    // For example, "0" hides the badge made visible above, "7" shows 7 and "150"
                    // shows "...".
                    int t = Integer.parseInt(data.get(0).total);
                    if (t == 0) {
                        badgeText.setVisibility(View.GONE);
                    } else if (t < 100) {
                        badgeText.setText(t + "");
                    } else {
                        badgeText.setText("...");
                    }
                } else {
                    badgeText.setVisibility(View.GONE);
                }
            } else {
                badgeText.setVisibility(View.GONE);
            }
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        refreshScroll.onRefreshComplete();
    }



    /**
     * 最终生成卡片的广告样式
     */
    private void showAdverts(List<EntryAd> rows) {
        // rows.get(rows.size() - 1) throws on an empty list. refreshView calls this only when the
        // list is non-empty.
        LogUtil.logError(tag, "----->>" + rows.size()
                + "===" + rows.get(rows.size() - 1).lineNo);

        advertisementBeans.clear();
        // Groups are built from the field adEntries, which is the same list refreshView passes in
        // as rows.
        advertisementBeans = accountModel.buildAdvertisementGroups(adEntries);

        // A new renderer fills cardContainer on each call, and it receives the fragment tag as
        // well.
        new AdvertisementRenderer().render(getActivity(), cardContainer, advertisementBeans, tag);
    }

    /**
     * Sets the same labels as the base class's list version, here on the scroll view's header and
     * footer.
     */
    public void setupPullLabels(PullToRefreshScrollView refreshScroll) {
        com.handmark.pulltorefresh.library.ILoadingLayout startLabels = refreshScroll.getLoadingLayoutProxy(
                true, false);
        startLabels.setPullLabel("下拉可以刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");

        com.handmark.pulltorefresh.library.ILoadingLayout endLabels = refreshScroll.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉可以加载更多数据");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开立即加载更多数据");
    }

    @Override
    public void onBean(BeanBase result) {
    }

    @Override
    public void onError(int reqcode, String error) {
    }
}
