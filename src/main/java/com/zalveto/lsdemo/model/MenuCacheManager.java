/*
 * Caches the app menu layout in five ActiveAndroid tables (home, ad, images, life and tools
 * entries) and turns cached rows into what screens use. syncMenu is the entry point for a fresh
 * BZAppMenuBean: for each category it empties the table if it has rows, writes the new category
 * array, and after all five categories it calls onChange on every registered ContentObserver. The
 * load methods read the tables back, updateSplashImage decides whether SplashImageTask must
 * download the boot image, and buildAdvertisementGroups bundles ad rows by line number.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zalveto.lsdemo.model.bean.BZAppEntryBean;
import com.zalveto.lsdemo.model.bean.BZAppMenuBean;
import com.zalveto.lsdemo.model.bean.BZAppMenuCategoryBean;
import com.zalveto.lsdemo.model.bean.HomeAdvertisementBean;
import com.zalveto.lsdemo.model.common.EntryAd;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.model.common.EntryImages;
import com.zalveto.lsdemo.model.common.EntryLife;
import com.zalveto.lsdemo.model.common.EntryTool;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.ImageCacheUtils;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MenuCacheManager extends BroadcastSenderBase {
	private static MenuCacheManager instance = null;

	/**
	 * Because observers are held in a HashSet, each registered observer is notified once per sync,
	 * however often it was added.
	 */
	private final HashSet<ContentObserver> observers = new HashSet<ContentObserver>();

	private MenuCacheManager() {
	}

	public static MenuCacheManager getInstance() {
		if (instance == null) {
			synchronized (MenuCacheManager.class) {
				if (instance == null) {
					instance = new MenuCacheManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Saves each category of entry_home as a new EntryHome row. Existing rows are not removed, so
	 * callers clear the table first, as syncMenu does, or rows pile up.
	 */
	public void saveHomeEntries(BZAppMenuBean appMenu) {
		BZAppEntryBean entry_home = appMenu.json.entry_home;
		ActiveAndroid.beginTransaction();
		try {
			for (BZAppMenuCategoryBean bZAppMenuCategoryJson : entry_home.categoryArray) {
				EntryHome entryHome = new EntryHome();
				entryHome.background = bZAppMenuCategoryJson.background;
				entryHome.columnNo = bZAppMenuCategoryJson.columnNo;
				entryHome.icon = bZAppMenuCategoryJson.icon;
				entryHome.lineNo = bZAppMenuCategoryJson.lineNo;
				entryHome.name = bZAppMenuCategoryJson.name;
				entryHome.typeName = bZAppMenuCategoryJson.typeName;
				entryHome.typeTag = bZAppMenuCategoryJson.typeTag;
				entryHome.url = bZAppMenuCategoryJson.url;
				// All rows are saved inside one transaction, so a failure on any row leaves the
				// whole batch uncommitted.
				entryHome.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Uses the same field mapping as saveHomeEntries, here turning entry_ad categories into
	 * EntryAd rows.
	 */
	public void saveAdEntries(BZAppMenuBean appMenu) {
		ActiveAndroid.beginTransaction();
		try {
			for (BZAppMenuCategoryBean bZAppMenuCategoryJson : appMenu.json.entry_ad.categoryArray) {
				EntryAd entry_ad = new EntryAd();
				entry_ad.background = bZAppMenuCategoryJson.background;
				entry_ad.columnNo = bZAppMenuCategoryJson.columnNo;
				entry_ad.icon = bZAppMenuCategoryJson.icon;
				entry_ad.lineNo = bZAppMenuCategoryJson.lineNo;
				entry_ad.name = bZAppMenuCategoryJson.name;
				entry_ad.typeName = bZAppMenuCategoryJson.typeName;
				entry_ad.typeTag = bZAppMenuCategoryJson.typeTag;
				entry_ad.url = bZAppMenuCategoryJson.url;
				entry_ad.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Uses the same mapping for entry_images into EntryImages rows, the row type that
	 * updateSplashImage scans.
	 */
	public void saveImageEntries(BZAppMenuBean appMenu) {
		ActiveAndroid.beginTransaction();
		try {
			for (BZAppMenuCategoryBean bZAppMenuCategoryJson : appMenu.json.entry_images.categoryArray) {
				EntryImages entry_images = new EntryImages();
				entry_images.background = bZAppMenuCategoryJson.background;
				entry_images.columnNo = bZAppMenuCategoryJson.columnNo;
				entry_images.icon = bZAppMenuCategoryJson.icon;
				entry_images.lineNo = bZAppMenuCategoryJson.lineNo;
				entry_images.name = bZAppMenuCategoryJson.name;
				entry_images.typeName = bZAppMenuCategoryJson.typeName;
				entry_images.typeTag = bZAppMenuCategoryJson.typeTag;
				entry_images.url = bZAppMenuCategoryJson.url;
				entry_images.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Uses the same mapping for entry_life into EntryLife rows.
	 */
	public void saveLifeEntries(BZAppMenuBean appMenu) {
		ActiveAndroid.beginTransaction();
		try {
			for (BZAppMenuCategoryBean bZAppMenuCategoryJson : appMenu.json.entry_life.categoryArray) {
				EntryLife entry_life = new EntryLife();
				entry_life.background = bZAppMenuCategoryJson.background;
				entry_life.columnNo = bZAppMenuCategoryJson.columnNo;
				entry_life.icon = bZAppMenuCategoryJson.icon;
				entry_life.lineNo = bZAppMenuCategoryJson.lineNo;
				entry_life.name = bZAppMenuCategoryJson.name;
				entry_life.typeName = bZAppMenuCategoryJson.typeName;
				entry_life.typeTag = bZAppMenuCategoryJson.typeTag;
				entry_life.url = bZAppMenuCategoryJson.url;
				entry_life.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Uses the same mapping for entry_tools into EntryTool rows.
	 */
	public void saveToolEntries(BZAppMenuBean appMenu) {
		ActiveAndroid.beginTransaction();
		try {
			for (BZAppMenuCategoryBean bZAppMenuCategoryJson : appMenu.json.entry_tools.categoryArray) {
				EntryTool entry_tools = new EntryTool();
				entry_tools.background = bZAppMenuCategoryJson.background;
				entry_tools.columnNo = bZAppMenuCategoryJson.columnNo;
				entry_tools.icon = bZAppMenuCategoryJson.icon;
				entry_tools.lineNo = bZAppMenuCategoryJson.lineNo;
				entry_tools.name = bZAppMenuCategoryJson.name;
				entry_tools.typeName = bZAppMenuCategoryJson.typeName;
				entry_tools.typeTag = bZAppMenuCategoryJson.typeTag;
				entry_tools.url = bZAppMenuCategoryJson.url;
				entry_tools.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Returns every cached home entry. With boo true it then broadcasts the bzAppMenu action;
	 * syncMenu passes false so that no broadcast is sent.
	 */
	public List<EntryHome> loadHomeEntries(Context context, boolean boo) {
		List<EntryHome> EntryHomeCacheDaos = null;
		ActiveAndroid.beginTransaction();
		try {
			EntryHomeCacheDaos = new Select().from(EntryHome.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		if (boo) {
			sendBroadcastAction(context, ActionNames.bzAppMenu);
		}
		return EntryHomeCacheDaos;

	}

	public List<EntryAd> loadAdEntries() {
		List<EntryAd> EntryAdCacheDaos = null;
		ActiveAndroid.beginTransaction();
		try {
			EntryAdCacheDaos = new Select().from(EntryAd.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return EntryAdCacheDaos;

	}

	public List<EntryImages> loadImageEntries() {
		List<EntryImages> EntryImagesCacheDaos = null;
		ActiveAndroid.beginTransaction();
		try {
			EntryImagesCacheDaos = new Select().from(EntryImages.class)
					.execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return EntryImagesCacheDaos;

	}

	public List<EntryTool> loadToolEntries() {
		List<EntryTool> EntryToolsCacheDaos = null;
		ActiveAndroid.beginTransaction();
		try {
			EntryToolsCacheDaos = new Select().from(EntryTool.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return EntryToolsCacheDaos;

	}

	public List<EntryLife> loadLifeEntries() {
		List<EntryLife> EntryLifeCacheDaos = null;
		ActiveAndroid.beginTransaction();
		try {
			EntryLifeCacheDaos = new Select().from(EntryLife.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return EntryLifeCacheDaos;

	}

	/**
	 * Replaces all five cached categories with those in appMenu, in the order home, ad, images,
	 * life, tools. Each delete and each save is a separate transaction, so if a save throws, that
	 * category's table stays emptied and the later categories keep their old rows. Observers are
	 * notified only after all five categories finish.
	 */
	public void syncMenu(Context context, BZAppMenuBean appMenu) {
		LogUtil.logError("dong--", "-------syncBZAppMenu-------");
		List<EntryHome> EntryHomeCacheDaos = loadHomeEntries(context, false);
		LogUtil.logError("dong--", "-------entryHomeDaos-------"
				+ EntryHomeCacheDaos.size());
		// The delete runs only when rows exist; either way the table ends up holding just the new
		// category array.
		if (EntryHomeCacheDaos.size() > 0) {
			ActiveAndroid.beginTransaction();
			try {
				new Delete().from(EntryHome.class).execute();
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
			saveHomeEntries(appMenu);
		} else {
			saveHomeEntries(appMenu);
		}
		List<EntryAd> EntryAdCacheDaos = loadAdEntries();
		LogUtil.logError("dong--", "-------entryADDaos-------"
				+ EntryAdCacheDaos.size());
		if (EntryAdCacheDaos.size() > 0) {
			ActiveAndroid.beginTransaction();
			try {
				new Delete().from(EntryAd.class).execute();
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
			saveAdEntries(appMenu);
		} else {
			saveAdEntries(appMenu);
		}
		List<EntryImages> EntryImagesCacheDaos = loadImageEntries();
		LogUtil.logError("dong--", "-------entryImagesDaos-------"
				+ EntryImagesCacheDaos.size());
		if (EntryImagesCacheDaos.size() > 0) {
			ActiveAndroid.beginTransaction();
			try {
				new Delete().from(EntryImages.class).execute();
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
			saveImageEntries(appMenu);
		} else {
			saveImageEntries(appMenu);
		}
		List<EntryLife> EntryLifeCacheDaos = loadLifeEntries();
		LogUtil.logError("dong--", "-------entryLifeDaos-------"
				+ EntryLifeCacheDaos.size());
		if (EntryLifeCacheDaos.size() > 0) {
			ActiveAndroid.beginTransaction();
			try {
				new Delete().from(EntryLife.class).execute();
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
			saveLifeEntries(appMenu);
		} else {
			saveLifeEntries(appMenu);
		}
		List<EntryTool> EntryToolsCacheDaos = loadToolEntries();
		LogUtil.logError("dong--", "-------entryToolsDaos-------"
				+ EntryToolsCacheDaos.size());
		if (EntryToolsCacheDaos.size() > 0) {
			ActiveAndroid.beginTransaction();
			try {
				new Delete().from(EntryTool.class).execute();
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
			saveToolEntries(appMenu);
		} else {
			saveToolEntries(appMenu);
		}
		// onChange(false) is called directly, so each observer runs on the calling thread before
		// syncMenu returns.
		for (ContentObserver observer : observers) {
			observer.onChange(false);
		}
	}

	public void addObserver(ContentObserver observer) {
		observers.add(observer);
	}

	public void removeObserver(ContentObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Looks only at rows tagged "img_android_boot". A non-empty background URL starts a download
	 * unless the stored splash_path equals it and the file at new_splash_path still decodes. An
	 * empty URL clears all three splash preferences. Example: stored "a.png" with a readable file
	 * and a row with "a.png" does nothing, while a row with "b.png" starts a SplashImageTask.
	 */
	public void updateSplashImage(Context context,
			List<EntryImages> EntryImagesCacheDaos) {
		for (EntryImages entryImagesCacheDao : EntryImagesCacheDaos) {
			if (TextUtils.equals(entryImagesCacheDao.typeTag, "img_android_boot")) {
				String url = entryImagesCacheDao.background;
				if (!TextUtils.isEmpty(url)) {
					String saveUrl = SpUtils.getString(
							context.getApplicationContext(), "splash_path");
					// The cached file is decoded before the comparison, so a deleted or unreadable
					// file triggers a fresh download even when the URL has not changed.
					Bitmap spBitmap = ImageCacheUtils.decodeBitmap(SpUtils
							.getString(context.getApplicationContext(),
									"new_splash_path"));
					if (!TextUtils.isEmpty(saveUrl)) {
						if (saveUrl.equals(url) && spBitmap != null) {
						} else {
							// 更新
							new SplashImageTask(this, context).execute(url);
						}
					} else {
						// When no URL has been stored yet, the image is fetched without further
						// checks.
						new SplashImageTask(this, context).execute(url);
					}
				} else {
					SpUtils.putString(context.getApplicationContext(),
							"splash_path", null);
					SpUtils.putString(context.getApplicationContext(),
							"new_splash_path", null);
					SpUtils.putBoolean(context.getApplicationContext(),
							"new_splash", false);
				}
			}
		}
	}

	/**
	 * This field is shared with buildAdvertisementGroups, which overwrites it with each row's line
	 * number, and it keeps the last value between calls.
	 */
	private int groupId = 1;

	public List<HomeAdvertisementBean> buildAdvertisementGroups(
			List<EntryAd> EntryAdCacheDaos) {
		List<HomeAdvertisementBean> advertisements = new ArrayList<HomeAdvertisementBean>();
		// 上一个已分组的行号
		int lastGroupId = 0;
		for (int i = 0; i < EntryAdCacheDaos.size(); i++) {
			groupId = Integer.parseInt(EntryAdCacheDaos.get(i).lineNo);
			if (Integer.parseInt(EntryAdCacheDaos.get(i).lineNo) > groupId - 1
					|| groupId == Integer.parseInt(EntryAdCacheDaos.get(
							EntryAdCacheDaos.size() - 1).lineNo)) {
				// A row with the same lineNo as the last group adds nothing here, because the
				// inner loop already gathered every row with that line number.
				if (groupId != lastGroupId) {
					lastGroupId = groupId;
					HomeAdvertisementBean group = new HomeAdvertisementBean();
					List<EntryAd> groupList = new ArrayList<EntryAd>();
					// The whole list is scanned, so rows with this line number join the group
					// wherever they sit, not only adjacent ones.
					for (EntryAd entryADCacheDao : EntryAdCacheDaos) {
						if (Integer.parseInt(entryADCacheDao.lineNo) == groupId) {
							group.setLineNo(Integer
									.parseInt(entryADCacheDao.lineNo));
							groupList.add(entryADCacheDao);
							group.setAdvertisements(groupList);
						}
					}
					advertisements.add(group);
				}
			}
		}
		return advertisements;
	}
}
