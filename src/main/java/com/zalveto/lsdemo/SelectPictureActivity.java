/*
 * Builds a folder view of every image in external MediaStore, lets the user browse the folders,
 * and returns the chosen paths. loadFolders runs once in onCreate and fills folders, with the
 * all-pictures pseudo folder at index 0, which is also the first currentFolder. The folder list
 * and the grid adapters read folders, currentFolder and selectedPaths from this activity.
 * hideFolderList redraws the grid after the folder changes. Confirm returns selectedPaths with
 * RESULT_OK, and back closes without a result.
 */
package com.zalveto.lsdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择图片: the MediaStore images by folder (the first folder holds all of them); confirm returns the
 * chosen paths as "intent_selected_picture". Extras: "pic_from_where" (source) and
 * "intent_selected_num" (pictures the caller already has, of at most 5).
 */
public class SelectPictureActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance and overwritten on each onCreate. It is the number
	 * of pictures still allowed, e.g. a caller with 2 gives 5 - 2 = 3.
	 */
	static int maxSelect;
	Context context;
	String source;
	List<PictureFolder> folders = new ArrayList<PictureFolder>();
	PictureFolder currentFolder;
	/**
	 * Returned unchanged on confirm, in the order the entries were added.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	SelectPictureFolderAdapter folderAdapter;
	TextView folderNameText;
	Button confirmButton;
	private ListView folderList;
	private SelectPictureImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_picture);
		context = this;
		source = getIntent().getStringExtra("pic_from_where");
		// The extra defaults to 0, so a caller that sends nothing allows 5.
		maxSelect = 5 - getIntent().getIntExtra("intent_selected_num", 0);
		imageLoader = BZApplication.imageLoader;
		displayOptions = BZApplication.getDisplayOptions();
		// Must run before the views are set up, because currentFolder only exists after
		// loadFolders.
		loadFolders();

		folderNameText = (TextView) findViewById(R.id.select_picture_folder_name);
		confirmButton = (Button) findViewById(R.id.select_picture_confirm);
		folderList = (ListView) findViewById(R.id.select_picture_folders);
		folderNameText.setText(currentFolder.getName());
		// The label starts at zero selected out of maxSelect, e.g. "完成0/3".
		confirmButton.setText("完成0/" + maxSelect);
		folderAdapter = new SelectPictureFolderAdapter(this);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(new SelectPictureFolderClickListener(this));
		imageAdapter = new SelectPictureImageAdapter(this);
		((GridView) findViewById(R.id.select_picture_grid)).setAdapter(imageAdapter);
		findViewById(R.id.back).setOnClickListener(this);
		folderNameText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Rows arrive newest first (DATE_ADDED DESC). Each image is grouped by its parent directory,
	 * e.g. /sdcard/DCIM/a.jpg goes into /sdcard/DCIM. The same PictureItem object is added to its
	 * folder and to the all-pictures folder. A folder's dir is set to the first path seen in it,
	 * which is its newest image.
	 */
	private void loadFolders() {
		currentFolder = new PictureFolder(this);
		currentFolder.setPath("/全部图片");
		folders.add(currentFolder);
		Map<String, PictureFolder> byPath = new HashMap<String, PictureFolder>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves only the empty all-pictures folder.
		while (cursor != null && cursor.moveToNext()) {
			String path = cursor.getString(0);
			String dir = path.substring(0, path.lastIndexOf("/"));
			PictureFolder folder = byPath.get(dir);
			if (folder == null) {
				folder = new PictureFolder(this);
				folder.setPath(dir);
				folder.setDir(path);
				byPath.put(dir, folder);
				folders.add(folder);
			}
			PictureItem item = new PictureItem(this, path);
			folder.pictures.add(item);
			currentFolder.pictures.add(item);
		}
		if (cursor != null) {
			cursor.close();
		}
		// The all-pictures folder gets its dir only after the scan, from its newest image. With no
		// images it keeps none.
		if (!currentFolder.pictures.isEmpty()) {
			currentFolder.setDir(currentFolder.pictures.get(0).path);
		}
	}

	/** Closes the folder list and shows currentFolder's pictures. */
	void hideFolderList() {
		folderList.setVisibility(View.GONE);
		// The grid redraws from whatever currentFolder is when this runs.
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// Returns RESULT_OK even when nothing was chosen, with an empty list.
			setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", selectedPaths));
			finish();
		} else if (v == folderNameText) {
			// The folder name toggles the list. Closing it goes through hideFolderList so the grid
			// refreshes too.
			if (folderList.getVisibility() == View.VISIBLE) {
				hideFolderList();
			} else {
				folderList.setVisibility(View.VISIBLE);
			}
		} else {
			// Only the back view reaches here. Finishing without setResult gives the caller
			// RESULT_CANCELED.
			finish();
		}
	}
}
