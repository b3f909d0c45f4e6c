/*
 * An interactive body-map screen for self-examination. Two check boxes pick between male and
 * female figure layouts, and their check changes go to a shared listener. Touching the top area
 * plays a small frame animation at the finger. On the same touch, a fresh touch listener is
 * attached to each of the 30 body-part images. Below the figures, a list adapter shows named rows
 * and opens a click listener per row. The rows are shared between the adapter and the activity
 * through the enclosing-instance reference.
 */
package com.evredex.doctor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HPDSSelfSxaminationActivity extends BaseActivity implements View.OnTouchListener {
	/**
	 * The four figure containers. They are looked up before maleToggle.setChecked(true) runs, so a
	 * check listener fired by that call can already find them.
	 */
	LinearLayout maleOneLayout;
	LinearLayout femaleOneLayout;
	LinearLayout maleTwoLayout;
	LinearLayout femaleTwoLayout;
	CheckBox maleToggle;
	CheckBox antiToggle;
	private ImageView maleOne1Image;
	private ImageView maleOne2Image;
	private ImageView maleOne3Image;
	private ImageView maleOne4Image;
	private ImageView maleOne5Image;
	private ImageView femaleOne1Image;
	private ImageView femaleOne2Image;
	private ImageView femaleOne3Image;
	private ImageView femaleOne4Image;
	private ImageView femaleOne5Image;
	private int currentIndex;
	private AnimationDrawable explosionAnimation;
	private RelativeLayout topLayout;
	Context context;
	RequestTask networkClient;
	RequestExecutor responseHandler;
	private ExplosionView explosionView;
	private ListView listView;
	ExaminationAdapter adapter;
	private RelativeLayout backLayout;
	private ImageView maleTwo7Image;
	private ImageView femaleOne6Image;
	private ImageView femaleOne7Image;
	private ImageView femaleOne8Image;
	private ImageView maleTwo6Image;
	private ImageView maleTwo5Image;
	private ImageView maleTwo4Image;
	private ImageView maleTwo3Image;
	private ImageView maleTwo2Image;
	private ImageView maleTwo1Image;
	private ImageView maleOne7Image;
	private ImageView maleOne6Image;
	private ImageView femaleTwo8Image;
	private ImageView femaleTwo7Image;
	private ImageView femaleTwo6Image;
	private ImageView femaleTwo5Image;
	private ImageView femaleTwo4Image;
	private ImageView femaleTwo3Image;
	private ImageView femaleTwo2Image;
	private ImageView femaleTwo1Image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsself_sxamination);
		context = this;
		initViews();
		adapter = new ExaminationAdapter(this);
		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(null);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		// backClickListener and checkListener are declared further down, but field initializers
		// run when the object is constructed, so both are non-null here.
		backLayout.setOnClickListener(backClickListener);
		topLayout = (RelativeLayout) findViewById(R.id.home_layout_top_one);
		topLayout.setOnTouchListener(this);
		explosionView = new ExplosionView(this);
		explosionView.setVisibility(View.GONE);
		// The background is an animation drawable, and the cast on the next line depends on that.
		// The view stays hidden until the first touch.
		explosionView.setBackgroundResource(R.anim.explosion);
		explosionAnimation = (AnimationDrawable) explosionView.getBackground();
		explosionAnimation.stop();
		topLayout.addView(explosionView);
		maleToggle = (CheckBox) findViewById(R.id.btn_toggle_male);
		antiToggle = (CheckBox) findViewById(R.id.btn_toggle_anti);
		maleToggle.setOnCheckedChangeListener(checkListener);
		antiToggle.setOnCheckedChangeListener(checkListener);
		maleOneLayout = (LinearLayout) findViewById(R.id.lay_male_one);
		maleTwoLayout = (LinearLayout) findViewById(R.id.lay_male_two);
		femaleOneLayout = (LinearLayout) findViewById(R.id.lay_female_one);
		femaleTwoLayout = (LinearLayout) findViewById(R.id.lay_female_two);
		// If the box was unchecked, this fires checkListener right now, during initViews. At that
		// point the layouts exist, but none of the body-part images below have been looked up yet.
		maleToggle.setChecked(true);
		maleOne1Image = (ImageView) findViewById(R.id.img_male_one_1);
		maleOne2Image = (ImageView) findViewById(R.id.img_male_one_2);
		maleOne3Image = (ImageView) findViewById(R.id.img_male_one_3);
		maleOne4Image = (ImageView) findViewById(R.id.img_male_one_4);
		maleOne5Image = (ImageView) findViewById(R.id.img_male_one_5);
		maleOne6Image = (ImageView) findViewById(R.id.img_male_one_6);
		maleOne7Image = (ImageView) findViewById(R.id.img_male_one_7);
		maleTwo1Image = (ImageView) findViewById(R.id.img_male_two_1);
		maleTwo2Image = (ImageView) findViewById(R.id.img_male_two_2);
		maleTwo3Image = (ImageView) findViewById(R.id.img_male_two_3);
		maleTwo4Image = (ImageView) findViewById(R.id.img_male_two_4);
		maleTwo5Image = (ImageView) findViewById(R.id.img_male_two_5);
		maleTwo6Image = (ImageView) findViewById(R.id.img_male_two_6);
		maleTwo7Image = (ImageView) findViewById(R.id.img_male_two_7);
		femaleOne1Image = (ImageView) findViewById(R.id.img_female_one_1);
		femaleOne2Image = (ImageView) findViewById(R.id.img_female_one_2);
		femaleOne3Image = (ImageView) findViewById(R.id.img_female_one_3);
		femaleOne4Image = (ImageView) findViewById(R.id.img_female_one_4);
		femaleOne5Image = (ImageView) findViewById(R.id.img_female_one_5);
		femaleOne6Image = (ImageView) findViewById(R.id.img_female_one_6);
		femaleOne7Image = (ImageView) findViewById(R.id.img_female_one_7);
		femaleOne8Image = (ImageView) findViewById(R.id.img_female_one_8);
		femaleTwo1Image = (ImageView) findViewById(R.id.img_female_two_1);
		femaleTwo2Image = (ImageView) findViewById(R.id.img_female_two_2);
		femaleTwo3Image = (ImageView) findViewById(R.id.img_female_two_3);
		femaleTwo4Image = (ImageView) findViewById(R.id.img_female_two_4);
		femaleTwo5Image = (ImageView) findViewById(R.id.img_female_two_5);
		femaleTwo6Image = (ImageView) findViewById(R.id.img_female_two_6);
		femaleTwo7Image = (ImageView) findViewById(R.id.img_female_two_7);
		femaleTwo8Image = (ImageView) findViewById(R.id.img_female_two_8);
	}

	public CompoundButton.OnCheckedChangeListener checkListener = new SelfExamToggleListener(this);

	public View.OnClickListener backClickListener = new BackClickListener(this);

	/**
	 * Backs the list under the figures with a list of maps. The list is never null, because it
	 * starts empty and setData only copies into it.
	 */
	class ExaminationAdapter extends BaseAdapter {
		/**
		 * A fixed reference to the enclosing activity. Inside the adapter's own methods, "this"
		 * means the adapter, not the activity.
		 */
		final HPDSSelfSxaminationActivity activity = HPDSSelfSxaminationActivity.this;
		private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		public LayoutInflater inflater = null;

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public ExaminationAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		public List<Map<String, Object>> getItems() {
			return items;
		}

		public Map<String, Object> getItemAt(int position) {
			// List.get throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
			return items.get(position);
		}

		@Override
		public long getItemId(int id) {
			// The row position doubles as its id, so ids are not stable across data changes.
			return id;
		}

		/**
		 * 
		 * @param items
		 *            数据
		 * @param append
		 *            是否直接将items中的数据添加到一起
		 */
		public void setData(List<Map<String, Object>> items, String fileName,
				boolean append) {
			// Append mode copies the new entries and returns at once without calling
			// notifyDataSetChanged, so the caller has to refresh the list. A null list here would
			// throw when the loop iterates it.
			if (append) {
				for (Map<String, Object> item : items) {
					this.items.add(item);
				}
				return;
			}
			// Replace mode clears and refills the list, then notifies. A null argument leaves the
			// current rows and the view untouched.
			if (items != null) {
				this.items.clear();
				for (Map<String, Object> item : items) {
					this.items.add(item);
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// Every stored map must really be a HashMap, otherwise this cast throws
			// ClassCastException.
			HashMap<String, Object> item = (HashMap<String, Object>) getItemAt(position);
			ViewHolder holder;
			// Reuses a recycled row when one is offered, which saves inflating a layout and
			// repeating the view lookups.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.layout_hpdsself_sxamination_adapter_item, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lay_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Appending an empty string turns a missing "name" into the text "null" instead of
			// throwing.
			holder.nameText.setText(item.get("name") + "");
			// A new listener is made on every bind, so a recycled row always carries the map for
			// its current position and not the row it showed before.
			holder.itemLayout.setOnClickListener(new DiseaseItemClickListener(this, item));
			return convertView;
		}

		public class ViewHolder {
			TextView nameText;
			LinearLayout itemLayout;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// On every press in the top area, each image's touch listener is replaced with a new
		// instance. The images have no such listeners until this first press.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The three strings go to the listener unchanged. Some images get the same triple; for
			// example, maleTwo4 and femaleOne2 both get "1", "7", "2".
			maleOne1Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "1", "1"));
			maleOne2Image.setOnTouchListener(new SelfNamesType1Val7Sex1TouchListener(this));
			maleOne3Image.setOnTouchListener(new SelfNamesType1Val3TouchListener(this));
			maleOne4Image.setOnTouchListener(new SelfNamesType1Val7AltTouchListener(this));
			maleOne5Image.setOnTouchListener(new SelfNamesType1Val4TouchListener(this));
			maleOne6Image.setOnTouchListener(new SelfNamesType1Val5TouchListener(this));
			maleOne7Image.setOnTouchListener(new SelfNamesType1Val6TouchListener(this));
			maleTwo1Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "2", "8", "1"));
			maleTwo2Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "1", "2"));
			maleTwo3Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "2", "2"));
			maleTwo4Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "7", "2"));
			maleTwo5Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "3", "2"));
			maleTwo6Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "4", "2"));
			maleTwo7Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "5", "2"));
			femaleOne1Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "6", "2"));
			femaleOne2Image.setOnTouchListener(new SelfNamesTouchT1V1S1(this, "1", "7", "2"));
			// Six female-one images each get their own instance of the same listener class, so
			// they behave alike.
			femaleOne3Image.setOnTouchListener(new SelfNamesType2Val8TouchListener(this));
			femaleOne4Image.setOnTouchListener(new SelfNamesType2Val8TouchListener(this));
			femaleOne6Image.setOnTouchListener(new SelfNamesType2Val8TouchListener(this));
			femaleOne7Image.setOnTouchListener(new SelfNamesType2Val8TouchListener(this));
			femaleOne8Image.setOnTouchListener(new SelfNamesType2Val8TouchListener(this));
			femaleOne5Image.setOnTouchListener(new SelfNamesType2Val8TouchListener(this));
			femaleTwo1Image.setOnTouchListener(new SelfNamesType2Val9TouchListener(this));
			femaleTwo2Image.setOnTouchListener(new SelfNamesType2Val10TouchListener(this));
			femaleTwo3Image.setOnTouchListener(new SelfExamFirstTouchListener(this));
			femaleTwo4Image.setOnTouchListener(new SelfExamSecondTouchListener(this));
			femaleTwo5Image.setOnTouchListener(new SelfExamThirdTouchListener(this));
			femaleTwo8Image.setOnTouchListener(new SelfExamSixthTouchListener(this));
			femaleTwo6Image.setOnTouchListener(new SelfExamFourthTouchListener(this));
			femaleTwo7Image.setOnTouchListener(new SelfExamFifthTouchListener(this));
		}
		// Play the explosion animation centred on the touch point
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			explosionView.setVisibility(View.VISIBLE);
			// Stopping first lets start() replay the animation from its first frame on each new
			// press, even if the previous run had not finished.
			explosionAnimation.stop();
			float x = event.getX();
			float y = event.getY();
			// The swapped arguments are swapped back inside moveTo. For a touch at x 100, y 200,
			// the call is moveTo(190, 90), which sets the frame left 90, top 190, right 130,
			// bottom 230: a 40 px square with the touch point 10 px in from its top-left corner.
			explosionView.moveTo((int) y - 10, (int) x - 10);
			explosionView.setVisibility(View.VISIBLE);
			explosionAnimation.start();
		}
		// Returning true consumes every event in the top area, not only presses.
		return true;
	}

	class ExplosionView extends ImageView {
		public ExplosionView(Context context) {
			super(context);
		}

		public void moveTo(int x, int y) {
			// setFrame places the view directly, bypassing the parent's layout pass. The width and
			// height are fixed at 40 px.
			setFrame(y, x, y + 40, x + 40);
		}
	}

}
