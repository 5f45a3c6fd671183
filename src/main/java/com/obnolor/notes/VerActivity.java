/*
 * Shows a note handed over by the launching intent, putting the extras "nome" and "text" into two
 * edit fields whose watchers set the editado flag on every text change. onCreate inflates the
 * layout, initialize binds the views and attaches the listeners, and initializeLogic then styles
 * the window and fills the fields, so the watchers are already in place when the text is set. The
 * body field gets clickable links, and tapping linear1 closes the screen.
 */
package com.obnolor.notes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class VerActivity extends AppCompatActivity {
	
	private Calendar d = Calendar.getInstance();
	private Intent i = new Intent();
	private boolean editado = false;
	private boolean noErrors = false;
	private HashMap<String, Object> mp = new HashMap<>();
	private String t = "";
	private ArrayList<HashMap<String, Object>> lt = new ArrayList<>();
	
	private LinearLayout linear7;
	private LinearLayout linear3;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear1;
	private EditText edittext1;
	private LinearLayout linear8;
	private ImageView close;
	private EditText edittext3;
	
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.ver);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear7 = findViewById(R.id.linear7);
		linear3 = findViewById(R.id.linear3);
		linear2 = findViewById(R.id.linear2);
		linear4 = findViewById(R.id.linear4);
		linear1 = findViewById(R.id.linear1);
		edittext1 = findViewById(R.id.edittext1);
		linear8 = findViewById(R.id.linear8);
		close = findViewById(R.id.close);
		edittext3 = findViewById(R.id.edittext3);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		
		// Closes the screen without setting a result for the caller.
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Fires for any change, including text set from code as well as typing.
				editado = true;
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _text) {
				
			}
		});
		
		edittext3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				editado = true;
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _text) {
				
			}
		});
	}
	
	private void initializeLogic() {
		_ui();
		editado = false;
		// A missing extra gives null, which the field shows as empty text.
		edittext1.setText(getIntent().getStringExtra("nome"));
		edittext3.setText(getIntent().getStringExtra("text"));
		// Runs after the text is set because Linkify only scans the text present at the time of
		// the call; called earlier it would find nothing to link.
		_detect_links_(edittext3);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	public void _ui () {
		_NavStatusBarColor("#FEB528", "#FFFFFF");
		// The light status bar flag switches the status icons to a dark colour so they stay
		// visible on the amber bar set just above.
		linear1.setSystemUiVisibility(LinearLayout.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// The same idea for the white navigation bar, giving it dark buttons.
		linear2.setSystemUiVisibility(LinearLayout.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		android.graphics.drawable.GradientDrawable rad = new android.graphics.drawable.GradientDrawable();
		rad.setColor(Color.parseColor("#FFFFFFFF"));
		// Radii come in x,y pairs ordered top-left, top-right, bottom-right, bottom-left, so only
		// the top-right corner is rounded, by 50 pixels.
		rad.setCornerRadii(new float[]{
			0,0,
			50,50,
			0,0,
			0,0});
		linear4.setBackground(rad);
		// MULTIPLY with dark gray tints the close icon dark gray.
		close.setColorFilter(0xFF424242, android.graphics.PorterDuff.Mode.MULTIPLY);
	}
	
	
	public void _detect_links_ (final TextView _view) {
		_view.setClickable(true);
		// Linkify.ALL links web URLs, email addresses, phone numbers and map addresses together.
		android.text.util.Linkify.addLinks( _view, android.text.util.Linkify.ALL);
		// Blue link colour, applied to the links found by addLinks.
		_view.setLinkTextColor(0xFF2196F3);
		
		_view.setLinksClickable(true);
	}
	
	
	/**
	 * Takes colours with or without a leading '#': "#FEB528" becomes "FEB528" and then "#FEB528"
	 * again, so both forms parse the same, while a string Color.parseColor cannot read makes it
	 * throw IllegalArgumentException.
	 */
	public void _NavStatusBarColor(final String _statusColor, final String _navColor) {
		Window window = this.getWindow();
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// finally change the color
		window.setStatusBarColor(Color.parseColor("#"+_statusColor.replace("#","")));
		window.setNavigationBarColor(Color.parseColor("#"+_navColor.replace("#","")));
	}
	
}
