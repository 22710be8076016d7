/*
 * Maps the pull gestures of the approval list onto ApprovalFromMeAgreeFragment.loadApprovals:
 * pulling down reloads from page 1, pulling up requests the page held in the fragment's page
 * field.
 */
package com.zalveto.lsdemo.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ApprovalRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final ApprovalFromMeAgreeFragment fragment;

  ApprovalRefreshListener(ApprovalFromMeAgreeFragment approvalFragment)
  {
    this.fragment = approvalFragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.loadApprovals(false);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.loadApprovals(true);
  }
}
