package com.fennefen.mememaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fennefen.mememaker.R;

import java.util.ArrayList;

/**
 * Grid adapter for the demo memes: cell i shows name i under picture i, without a favourite icon.
 */
public class MemeListAdapter extends ArrayAdapter<String> {
	private ArrayList<Integer> memeImageList;

	public MemeListAdapter(Context context, ArrayList<String> memeNameList,
			ArrayList<Integer> memeImageList) {
		super(context, R.layout.gridview_item, R.id.memeText, memeNameList);
		this.memeImageList = memeImageList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates the cell and sets the name; the picture is set here.
		View view = super.getView(position, convertView, parent);
		((ImageView) view.findViewById(R.id.memeImage))
				.setImageResource(memeImageList.get(position));
		view.findViewById(R.id.favImage).setVisibility(View.GONE);
		return view;
	}
}
