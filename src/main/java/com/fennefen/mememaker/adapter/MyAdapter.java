/*
 * Adapter for a grid of memes, each shown with a drawable, a name and a favourite star. getView
 * binds the MemeItem at the given position into a cell, reusing child views through a ViewHolder
 * kept in the view tag. Tapping the star flips that item's favourite flag in place and refreshes
 * the grid so the star redraws.
 */
package com.fennefen.mememaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennefen.mememaker.R;
import com.fennefen.mememaker.models.MemeItem;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
	private ArrayList<MemeItem> memeList = new ArrayList<>();
	private Activity mActivity;
	private LayoutInflater mInflater;

	public MyAdapter(Activity mActivity) {
		this.mActivity = mActivity;
		this.mInflater = (LayoutInflater) this.mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return memeList.size();
	}

	@Override
	public Object getItem(int position) {
		return memeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final MemeItem mMemeItem = memeList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_item, parent,
					false);
			holder.memeImage = (ImageView) convertView
					.findViewById(R.id.memeImage);
			holder.favImage = (ImageView) convertView
					.findViewById(R.id.favImage);
			holder.memeText = (TextView) convertView
					.findViewById(R.id.memeText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is rebound on each call, because a recycled cell still shows its previous
		// item.
		holder.memeImage.setImageResource(mMemeItem.getDrawableId());
		holder.memeText.setText(mMemeItem.getName());
		if (mMemeItem.isFavourite()) {
			holder.favImage.setImageResource(R.drawable.fav_selected);
		} else {
			holder.favImage.setImageResource(R.drawable.fav_unselected);
		}
		// The new listener replaces the one a recycled cell had, so a tap always toggles the item
		// now at this position. The flag is changed on the MemeItem inside memeList itself, so any
		// holder of that list sees it.
		holder.favImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mMemeItem.setFavourite(!mMemeItem.isFavourite());
				notifyDataSetChanged();

			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView memeImage;
		private TextView memeText;
		private ImageView favImage;
	}

	public ArrayList<MemeItem> getMemeList() {
		return memeList;
	}

	/**
	 * Replaces the list reference and redraws; from then on the adapter reads and edits this same
	 * list.
	 */
	public void setMemeList(ArrayList<MemeItem> memeList) {
		this.memeList = memeList;
		notifyDataSetChanged();
	}
}
