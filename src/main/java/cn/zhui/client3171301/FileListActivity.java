/*
 * File picker rooted at external storage. show fills the files list and a parallel list of display
 * names for one folder. A tap either descends into a folder or returns the file's Uri with
 * RESULT_OK and finishes.
 */
package cn.zhui.client3171301;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 文件选择：浏览外部存储下的文件夹，选中的文件作为结果返回
 */
public class FileListActivity extends ListActivity {
	private File root = Environment.getExternalStorageDirectory();
	private ArrayList<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(root);
	}

	private void show(File dir) {
		setTitle(dir.getPath());
		files.clear();
		ArrayList<String> names = new ArrayList<String>();
		// Below the root, the first row is ".." mapped to the parent folder, which keeps files and
		// names index-aligned with the list positions.
		if (!dir.equals(root)) {
			files.add(dir.getParentFile());
			names.add("..");
		}
		// listFiles returns null for a folder it cannot read, and the list then shows only the
		// parent row.
		File[] children = dir.listFiles();
		if (children != null) {
			Arrays.sort(children);
			for (File file : children) {
				files.add(file);
				names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			show(file);
		} else {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			finish();
		}
	}
}
