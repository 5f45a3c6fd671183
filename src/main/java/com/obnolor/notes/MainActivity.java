package com.obnolor.notes;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Single timer thread used only to hide the clear-search icon after its fade; cancelled in
	 * onDestroy so no task fires after the activity is gone.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear11;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear4;
	private TextView textview2;
	private TextView textview1;
	private LinearLayout procurar;
	private ImageView imageview3;
	private EditText search;
	private ImageView imageview5;
	private TextView textview3;
	private LinearLayout linear10;
	private ListView listview1;
	private LinearLayout vazio;
	private ImageView imageview4;
	private TextView textview4;
	private FloatingActionButton _fab;
	
	private double height = 0;
	private String save = "";
	private String value = "";
	private double position = 0;
	private double length = 0;
	private double number = 0;
	private String text = "";
	/**
	 * True while the search box is empty (set by _img5 and at start-up); the row menu offers
	 * deletion only then.
	 */
	private boolean delet = false;
	/**
	 * Most recently scheduled hide task, kept so typing again can cancel it.
	 */
	private TimerTask t;
	
	/**
	 * Notes currently displayed; the adapter reads the keys name, texto, letra and data from each
	 * map, so an entry missing one of these fails when its row is drawn or used.
	 */
	private ArrayList<HashMap<String, Object>> todolist = new ArrayList<>();
	private Intent intent = new Intent();
	private Intent tel = new Intent();
	private Intent i = new Intent();
	private SharedPreferences sp;
	private SharedPreferences dl;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear11 = findViewById(R.id.linear11);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		linear4 = findViewById(R.id.linear4);
		textview2 = findViewById(R.id.textview2);
		textview1 = findViewById(R.id.textview1);
		procurar = findViewById(R.id.procurar);
		imageview3 = findViewById(R.id.imageview3);
		search = findViewById(R.id.search);
		imageview5 = findViewById(R.id.imageview5);
		textview3 = findViewById(R.id.textview3);
		linear10 = findViewById(R.id.linear10);
		listview1 = findViewById(R.id.listview1);
		vazio = findViewById(R.id.vazio);
		imageview4 = findViewById(R.id.imageview4);
		textview4 = findViewById(R.id.textview4);
		// The notes are stored as a JSON string under the key "contacts" in the private file of
		// the same name.
		sp = getSharedPreferences("contacts", Activity.MODE_PRIVATE);
		dl = getSharedPreferences("dl", Activity.MODE_PRIVATE);
		
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
				String text = _charSequence.toString();
				
				// Updates the clear icon and delet before filtering, so delet already reflects
				// whether the list is filtered when a row menu is opened.
				_img5();
				
				// Starts from the unfiltered snapshot every time, so deleting characters widens
				// the result again.
				todolist = new Gson().fromJson(save, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				
				// Example: with names Groceries, Gym and Work and query "g", number goes 2, 1, 0;
				// Work is removed, Gym and Groceries stay, giving two rows. An empty query keeps
				// the whole list.
				if (text.length() > 0) {
					length = todolist.size();
					number = length - 1;
					// walk backwards so removals don't shift entries not yet checked
					for(int _repeat17 = 0; _repeat17 < (int)(length); _repeat17++) {
						value = todolist.get((int)number).get("name").toString();
						// Both sides are lower-cased, so the match ignores case and may hit
						// anywhere in the name.
						if (!value.toLowerCase().contains(text.toLowerCase())) {
							todolist.remove((int)number);
						}
						number--;
					}
				}
				listview1.setAdapter(new Listview1Adapter(todolist));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Clearing the text fires onTextChanged, which restores the full list and fades
				// this icon out.
				search.setText("");
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AddActivity.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack while the add screen is open.
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		_ui();
		// Starts hidden because the search box is empty at launch.
		imageview5.setVisibility(View.GONE);
		delet = true;
		final  androidx.swiperefreshlayout.widget.SwipeRefreshLayout sl = new  androidx.swiperefreshlayout.widget.SwipeRefreshLayout(this);
		sl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		sl.setColorSchemeResources( R.color.colorAccent);
		// The list is detached from linear9 before being put inside the refresh layout, since a
		// view can have only one parent and adding it while still attached throws.
		linear9.removeView(listview1);
		linear9.addView(sl);
		sl.addView(listview1);
		sl.setOnRefreshListener(new  androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener(){@Override public void onRefresh(){
				// The spinner is hidden at once; the reload is handed to _Refresh.
				sl.setRefreshing(false);
				
				_Refresh();
			}});
		_Refresh();
		_removeScrollBar(listview1);
		// A missing value is replaced by an empty JSON array and committed, so Gson parses an
		// empty list rather than returning null.
		if (sp.getString("contacts", "").equals("")) {
			sp.edit().putString("contacts", "[]").commit();
			todolist = new Gson().fromJson(sp.getString("contacts", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		else {
			todolist = new Gson().fromJson(sp.getString("contacts", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		// Takes the snapshot that the search filter starts from.
		save = new Gson().toJson(todolist);
		listview1.setAdapter(new Listview1Adapter(todolist));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reloads whenever the activity comes back to the foreground, such as on return from the
		// activity a row click opens, so changes saved elsewhere appear.
		if (sp.getString("contacts", "").equals("")) {
			sp.edit().putString("contacts", "[]").commit();
			todolist = new Gson().fromJson(sp.getString("contacts", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		else {
			todolist = new Gson().fromJson(sp.getString("contacts", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		listview1.setAdapter(new Listview1Adapter(todolist));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	public void _setElevation(final View _view, final double _v) {
		_view.setElevation((float)_v);
	}
	
	
	/**
	 * _color must be a string Color.parseColor accepts, such as "#FFFFFF"; any other value throws
	 * IllegalArgumentException.
	 */
	public void _setRadius(final View _view, final double _v, final String _color) {
		android.graphics.drawable.GradientDrawable rad = new android.graphics.drawable.GradientDrawable();
		rad.setColor(Color.parseColor(_color));
		rad.setCornerRadius((int)_v);
		_view.setBackground(rad);
	}
	
	
	/**
	 * Sets a slide animation, tags the view with the transition name and starts the intent with a
	 * shared-element transition from that view.
	 */
	public void _TransitionManager(final View _v1, final String _Name, final Intent _Intent) {
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		_v1.setTransitionName(_Name);
		startActivity(_Intent, ActivityOptions.makeSceneTransitionAnimation(this, _v1, _Name).toBundle());
	}
	
	
	public void _TransitionManager2(final View _v1, final String _Name) {
		_v1.setTransitionName(_Name);
	}
	
	
	public void _ui() {
		
		
		// Dark status bar icons on a light background; the translucent flag is cleared and bar
		// backgrounds enabled so the window paints the bars itself.
		linear1.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		Window window = getWindow();window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setNavigationBarColor(Color.parseColor("#FFFFFF"));
		
		
		linear2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		// The eight radii are x and y pairs for the four corners, giving every corner the same
		// rounding.
		android.graphics.drawable.GradientDrawable Rad=  new android.graphics.drawable.GradientDrawable(); Rad.setColor(Color.parseColor("#FF9E9E9E")); Rad.setCornerRadii(new float[]{50,50,50,50,50,50,50,50}); linear10.setBackground(Rad);
		android.graphics.drawable.GradientDrawable Rad0=  new android.graphics.drawable.GradientDrawable(); Rad0.setColor(Color.parseColor("#FFf1f1f1")); Rad0.setCornerRadii(new float[]{19,19,19,19,19,19,19,19}); procurar.setBackground(Rad0);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hevo.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hevo.ttf"), Typeface.BOLD);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sofiapro_regular.ttf"), Typeface.NORMAL);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hevo.ttf"), Typeface.NORMAL);
	}
	
	
	public void _Refresh() {
		
		// doInBackground does nothing, so the task only serves to run onPostExecute later on the
		// UI thread.
		new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() { super.onPreExecute();
				
			}
			
			@Override
			protected String doInBackground(String... strs) {
				
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				if (todolist.size() == 0) {
					vazio.setVisibility(View.VISIBLE);
					listview1.setVisibility(View.GONE);
				}
				else {
					listview1.setVisibility(View.VISIBLE);
					vazio.setVisibility(View.GONE);
				}
				if (sp.getString("contacts", "").equals("")) {
					sp.edit().putString("contacts", "[]").commit();
					todolist = new Gson().fromJson(sp.getString("contacts", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				}
				else {
					todolist = new Gson().fromJson(sp.getString("contacts", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				}
				// Refreshes the snapshot so later searches include notes added or removed since
				// the last load.
				save = new Gson().toJson(todolist);
				listview1.setAdapter(new Listview1Adapter(todolist));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
		}.execute();
	}
	
	
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void _img5() {
		// True only when the box is empty, since a length of one or more fails the test.
		if (!((search.getText().toString().length() == 1) || (search.getText().toString().length() > 1))) {
			delet = true;
			// Fades to transparent over 700 ms, and the timer task sets GONE after the same 700
			// ms, so the icon stops taking touches once the fade ends.
			_Animator(imageview5, "alpha", 0, 700);
			t = new TimerTask() {
				@Override
				public void run() {
					// A TimerTask runs on the timer's own thread, so the visibility change is
					// posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageview5.setVisibility(View.GONE);
						}
					});
				}
			};
			_timer.schedule(t, 700);
		}
		else {
			delet = false;
			// A hide still pending from an earlier clear would hide the icon under the new text.
			if (t != null) {
				t.cancel();
			}
			// Made visible first so the fade back to full opacity can be seen.
			imageview5.setVisibility(View.VISIBLE);
			_Animator(imageview5, "alpha", 1, 700);
		}
	}
	
	
	/**
	 * Animates the named float property of _view from its current value to _value over _time
	 * milliseconds with ease-in-out; the doubles are narrowed to float and long.
	 */
	public void _Animator(final View _view, final String _name, final double _value, final double _time) {
		
		android.animation.ObjectAnimator obj = new android.animation.ObjectAnimator();
		obj.setTarget(_view);
		obj.setPropertyName(_name);
		obj.setFloatValues((float)_value);
		obj.setDuration((long)_time);
		obj.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
		obj.start();
	}
	
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter( ArrayList<HashMap<String, Object>> _arr ) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The position doubles as the id, so ids shift when entries are removed.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Inflates only when no recycled row is supplied; otherwise the old row's views are
			// rebound below.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.todo, null);
			}
			
			final LinearLayout layout = _view.findViewById(R.id.layout);
			final LinearLayout fundo_letra = _view.findViewById(R.id.fundo_letra);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout menu = _view.findViewById(R.id.menu);
			final TextView letra = _view.findViewById(R.id.letra);
			final TextView title = _view.findViewById(R.id.title);
			final TextView data = _view.findViewById(R.id.data);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			
			android.graphics.drawable.GradientDrawable Rad=  new android.graphics.drawable.GradientDrawable(); Rad.setColor(Color.parseColor("#FFfeb528")); Rad.setCornerRadii(new float[]{25,25,25,25,25,25,25,25}); fundo_letra.setBackground(Rad);
			// letra, name and data are taken as strings; toString throws if a key is absent.
			letra.setText(todolist.get(_position).get("letra").toString());
			title.setText(todolist.get(_position).get("name").toString());
			data.setText(todolist.get(_position).get("data").toString());
			
			layout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View _view) {
					// The shared intent field is reused, so extras put by an earlier click remain
					// unless overwritten.
					intent.setClass(getApplicationContext(), VerActivity.class);
					intent.putExtra("nome", todolist.get(_position).get("name").toString());
					intent.putExtra("text", todolist.get(_position).get("texto").toString());
					startActivity(intent);
				}});
			
			menu.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View _view) {
					if (delet) {
						PopupMenu pop = new PopupMenu( MainActivity.this, menu);
						pop.getMenu().add("Delet");
						pop.getMenu().add("Share");
						pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() { @Override
							public boolean onMenuItemClick(MenuItem item) {
								switch (item.getTitle().toString()) {
									case "Delet":
									// Removes by the row's position, saves the remaining list and
									// reloads through _Refresh so the empty-state view and
									// snapshot follow.
									todolist.remove(_position);
									sp.edit().putString("contacts", new Gson().toJson(todolist)).commit();
									_Refresh();
									return true;
									case "Share":
									SketchwareUtil.showMessage(getApplicationContext(), "wait a moment...");
									// The shared text is the name, a blank line, then the body,
									// e.g. "Shopping\n\nMilk".
									text = todolist.get(_position).get("name").toString().concat("\n\n".concat(todolist.get(_position).get("texto").toString()));
									Intent intent = new Intent(Intent.ACTION_SEND);
									intent.setType("text/plain");
									intent.putExtra(Intent.EXTRA_TEXT, text);
									// Wrapped in a chooser so the user picks the receiving app
									// each time.
									MainActivity.this.startActivity(Intent.createChooser(intent, "share\u00a0using"));
									return true;
								}
								return false;
							}
						});
						
						// force the popup menu to show item icons
						try {
							java.lang.reflect.Field[] fieldArray = pop.getClass().getDeclaredFields();
							for(java.lang.reflect.Field field : fieldArray) {
								if ("mPopup".equals(field.getName())) {
									field.setAccessible(true);
									Object menuPopupHelper = field.get(pop);
									Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
									Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
									setForceIcons.invoke(menuPopupHelper, true);
									break;
								}
							}
						} catch (Exception e) {
							// Reflection failures are only logged; the menu is still shown, just
							// without forced icons.
							e.printStackTrace();
						}
						pop.show();
					}
					else {
						// While a search filter is active, only sharing is offered.
						PopupMenu pop = new PopupMenu( MainActivity.this, menu);
						pop.getMenu().add("Share");
						pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() { @Override
						public boolean onMenuItemClick(MenuItem item) {
							switch (item.getTitle().toString()) {
								case "Share":
								SketchwareUtil.showMessage(getApplicationContext(), "wait a moment...");
								text = todolist.get(_position).get("name").toString().concat("\n\n".concat(todolist.get(_position).get("texto").toString()));
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_TEXT, text);
								MainActivity.this.startActivity(Intent.createChooser(intent, "share\u00a0using"));
								return true;
							}
							return false;
						}
						});
						
						// force the popup menu to show item icons
						try {
							java.lang.reflect.Field[] fieldArray = pop.getClass().getDeclaredFields();
							for(java.lang.reflect.Field field : fieldArray) {
								if ("mPopup".equals(field.getName())) {
									field.setAccessible(true);
									Object menuPopupHelper = field.get(pop);
									Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
									Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
									setForceIcons.invoke(menuPopupHelper, true);
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						pop.show();
					}
				}});
			
			return _view;
		}
	}
}
