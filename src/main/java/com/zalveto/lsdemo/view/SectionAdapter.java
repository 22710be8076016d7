/*
 * PinnedSectionListView passes in values from its list's getItemViewType.
 */
package com.zalveto.lsdemo.view;

/**
 * Implemented by the adapters of a PinnedSectionListView; rows of a pinned view type stick to the top.
 */
public interface SectionAdapter {
	boolean isItemViewTypePinned(int viewType);
}
