/*
 * Small working replacement for the open-source satellite menu widget (stubs/, see README), written
 * from the app's calls: a main image at the left edge whose tap fans the items out to the right, at
 * satelliteDistance across totalSpacingDegree over expandDuration ms, and folds them back; a tap
 * on an item reports its id and, with closeItemsOnClick, folds the items.
 */
package android.view.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {

	public interface SateliteClickedListener {
		void eventOccured(int id);
	}

	private final ImageView mainImage;
	private final List<ImageView> itemViews = new ArrayList<ImageView>();
	private SateliteClickedListener listener;
	private int satelliteDistance = 100;
	private float totalSpacingDegree = 90;
	private boolean closeItemsOnClick = true;
	private int expandDuration = 400;
	private boolean open;

	public SatelliteMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainImage = new ImageView(context);
		mainImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setOpen(!open);
			}
		});
		addView(mainImage, itemParams());
	}

	private static LayoutParams itemParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	public void setMainImage(int resourceId) {
		mainImage.setImageResource(resourceId);
	}

	public void setSatelliteDistance(int distance) {
		satelliteDistance = distance;
	}

	public void setTotalSpacingDegree(float degree) {
		totalSpacingDegree = degree;
	}

	public void setCloseItemsOnClick(boolean close) {
		closeItemsOnClick = close;
	}

	public void setExpandDuration(int duration) {
		expandDuration = duration;
	}

	public void setOnItemClickedListener(SateliteClickedListener listener) {
		this.listener = listener;
	}

	public void addItems(List<SatelliteMenuItem> items) {
		for (final SatelliteMenuItem item : items) {
			ImageView view = new ImageView(getContext());
			view.setImageResource(item.imageResourceId);
			view.setVisibility(GONE);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.eventOccured(item.id);
					}
					if (closeItemsOnClick) {
						setOpen(false);
					}
				}
			});
			// below the main image, which stays on top while the items fold in under it
			addView(view, indexOfChild(mainImage), itemParams());
			itemViews.add(view);
		}
	}

	private void setOpen(boolean open) {
		this.open = open;
		int count = itemViews.size();
		for (int i = 0; i < count; i++) {
			final ImageView view = itemViews.get(i);
			double degree = count > 1 ? totalSpacingDegree / 2 - i * totalSpacingDegree / (count - 1) : 0;
			double radians = Math.toRadians(degree);
			view.setVisibility(VISIBLE);
			view.animate()
					.translationX(open ? (float) (satelliteDistance * Math.cos(radians)) : 0)
					.translationY(open ? (float) (-satelliteDistance * Math.sin(radians)) : 0)
					.setDuration(expandDuration)
					.withEndAction(open ? null : new Runnable() {
						public void run() {
							view.setVisibility(GONE);
						}
					});
		}
	}
}
