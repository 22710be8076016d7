/*
 * Turns a tapped home or tool menu entry into an action. dispatchMenuItem pulls the typeTag, name
 * and url from the chosen list. routeAction then matches typeTag against fixed ids to start a
 * tools activity, open a web page, refresh statistics on the home fragment or show a toast. One
 * lazily created instance is shared through getInstance, and the class keeps no other state.
 */
package com.zalveto.lsdemo.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalveto.lsdemo.CalendarActivity;
import com.zalveto.lsdemo.HomeActivity;
import com.zalveto.lsdemo.ToolsApplyLeaveActivity;
import com.zalveto.lsdemo.ToolsApplyOthersActivity;
import com.zalveto.lsdemo.ToolsApplyTeamMealsActivity;
import com.zalveto.lsdemo.ToolsApplyWorkOverTimeActivity;
import com.zalveto.lsdemo.ToolsApprovalMainActivity;
import com.zalveto.lsdemo.ToolsCheckInOrOutActivity;
import com.zalveto.lsdemo.ToolsCheckSalaryActivity;
import com.zalveto.lsdemo.ToolsCompanyAnnouncementActivity;
import com.zalveto.lsdemo.ToolsContactsActivity;
import com.zalveto.lsdemo.home.HomeFragment2;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.model.common.EntryTool;

import java.util.List;

public class HrdMenuRouter
{
	private static HrdMenuRouter instance;
	
	private HrdMenuRouter()
	{
		
	}
	
	/**
	 * Creates the instance on the first call; the second null check inside the class lock stops
	 * two racing threads from each constructing one.
	 */
	public static HrdMenuRouter getInstance()
	{
		if (instance == null)
		{
			synchronized (HrdMenuRouter.class)
			{
				if (instance == null)
					instance = new HrdMenuRouter();
			}
		}
		return instance;
	}
	
	/**
	 * 处理点击事件 功能分发
	 * 
	 * @param context
	 * @param list1
	 * @param list2
	 * @param position
	 * @param type 为 0 时取 list1，否则取 list2
	 */
	public void dispatchMenuItem(Context context, List<EntryHome> list1, List<EntryTool> list2, int position, int type)
	{
		String iconId = "";
		String Url = "";
		String enterName = "";
		// A type of 0 reads list1 and any other value reads list2; for example, type 1 with
		// position 2 takes typeTag, name and url from list2.get(2). The chosen list must be
		// non-null and the position in range, because these reads happen before the null checks.
		if (type == 0)
		{
			iconId = list1.get(position).typeTag;
			enterName = list1.get(position).name;
			Url = list1.get(position).url;
		}
		else
		{
			iconId = list2.get(position).typeTag;
			enterName = list2.get(position).name;
			Url = list2.get(position).url;
		}
		
		// routeAction runs once for each non-null list, using the same values read above whichever
		// list was chosen.
		if (list1 != null)
			routeAction(context, iconId, Url, enterName);
		
		if (list2 != null)
			routeAction(context, iconId, Url, enterName);
	}

	/**
	 * Branches are tried in order and the first match wins. app_ ids must equal iconId exactly,
	 * while h5_ ids only need to appear inside it, so h5_oms_list_all reaches openWebPage.
	 * Activities are started without NEW_TASK, so context should be an Activity. A null iconId
	 * fails at the first equals.
	 */
	public void routeAction(final Context context, final String iconId, final String url, final String enterName)
	{
		// 考勤
		if (iconId.equals("app_hrd_qdqt"))
		{
			Intent intent = new Intent(context, ToolsCheckInOrOutActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_qjsq")) // 请假申请
		{
			Intent intent = new Intent(context, ToolsApplyLeaveActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_wcsq")) // 外出申请
		{
			// Outing and overtime requests share one activity and are told apart only by the int
			// extra type (4 here, 1 for overtime).
			Intent intent = new Intent(context, ToolsApplyWorkOverTimeActivity.class);
			intent.putExtra("type", 4);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_jbsq")) // 加班申请
		{
			Intent intent = new Intent(context, ToolsApplyWorkOverTimeActivity.class);
			intent.putExtra("type", 1);
			context.startActivity(intent);
		}
		else if (iconId.contains("h5_oms_list")) // 工单记录
		{
			openWebPage(context, url, enterName);
		}
		else if (iconId.contains("h5_url_th3")) // 探花3
		{
			openWebPage(context, url, enterName);
		}
		else if (iconId.contains("h5_url_ad")) // 添加客户
		{
			openWebPage(context, url, enterName);
		}
		else if (iconId.contains("h5_oms_detail")) // 工单详情
		{
			openWebPage(context, url, enterName);
		}
		else if (iconId.equals("app_hrd_txl"))
		{
			Intent intent = new Intent(context, ToolsContactsActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_spjl"))
		{
			Intent intent = new Intent(context, ToolsApprovalMainActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_zssj")) // 数据统计
		{
			// Launches nothing: context must be a HomeActivity whose home fragment is a
			// HomeFragment2, otherwise these casts throw ClassCastException.
			HomeActivity homeActivity = (HomeActivity) context;
			HomeFragment2 homeFragment = (HomeFragment2) (homeActivity.getHomeFragment());
			homeFragment.fetchStatistics();
		}
		else if (iconId.equals("app_hrd_qtsq")) // 其它申请
		{
			Intent intent = new Intent(context, ToolsApplyOthersActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_qyxx")) // 公司消息
		{
			Intent intent = new Intent(context, ToolsCompanyAnnouncementActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_ckgzt")) // 工资条
		{
			Intent intent = new Intent(context, ToolsCheckSalaryActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_cqjl")) // 出勤记录
		{
			Intent intent = new Intent(context, CalendarActivity.class);
			context.startActivity(intent);
		}
		else if (iconId.equals("app_hrd_jlrw")) // 激励任务
		{
			// An empty or null url shows a failure toast instead of opening a page.
			if (!TextUtils.isEmpty(url))
				openWebPage(context, url, enterName);
			else
				Toast.makeText(context, "获取激励活动功能失败", Toast.LENGTH_SHORT).show();
		}
		else if (iconId.equals("app_hrd_tcsq")) // 餐费申请
		{
			Intent intent = new Intent(context, ToolsApplyTeamMealsActivity.class);
			context.startActivity(intent);
		}
		else
		{
			Toast.makeText(context, "当前功能没有开通", Toast.LENGTH_SHORT).show();
		}
	}

	public static void openWebPage(Context context, final String url, final String title)
	{
	}
}
