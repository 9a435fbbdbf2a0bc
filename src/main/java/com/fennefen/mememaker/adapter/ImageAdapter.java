/*
 * Adapter that shows a list of images loaded from file paths and marks the selected ones. Each
 * ImageStateModel supplies a path, which Picasso loads into the row's ImageView, and a selected
 * flag, which shows the row's checkbox and tints the image background. Row views are recycled
 * through a ViewHolder stored in the view tag. setImageStateModels replaces the model list and
 * refreshes the view, while the getter hands out the adapter's own list.
 */
package com.fennefen.mememaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fennefen.mememaker.R;
import com.fennefen.mememaker.models.ImageStateModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ImageStateModel> imageStateModels = new ArrayList<>();
	private LayoutInflater inflater;

	public ImageAdapter(Context mContext) {
		this.mContext = mContext;
		this.inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return imageStateModels.size();
	}

	@Override
	public Object getItem(int position) {
		return imageStateModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a fresh row; recycled rows reuse the
		// holder saved in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.image_adapter_item_layout,
					parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imgImageView);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.chkIsSelected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ImageStateModel mImageStateModel = imageStateModels.get(position);
		Picasso.with(mContext)
				.load(new File(mImageStateModel.getImagePath()))
				.into(holder.imageView);
		// Both branches set visibility and background, because a recycled view still carries the
		// previous row's state.
		if (mImageStateModel.isSelected()) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.imageView.setBackgroundColor(mContext.getResources()
					.getColor(android.R.color.holo_blue_light));
		} else {
			holder.checkBox.setVisibility(View.INVISIBLE);
			holder.imageView.setBackgroundColor(mContext.getResources()
					.getColor(android.R.color.transparent));
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView imageView;
		private CheckBox checkBox;
	}

	/**
	 * Returns the list the adapter draws from, so edits made through it show only after
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<ImageStateModel> getImageStateModels() {
		return imageStateModels;
	}

	public void setImageStateModels(
			ArrayList<ImageStateModel> imageStateModels) {
		this.imageStateModels = imageStateModels;
		notifyDataSetChanged();
	}
}
