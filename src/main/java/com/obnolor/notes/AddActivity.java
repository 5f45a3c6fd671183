/*
 * Loads the stored list of notes when the screen is created, then on save checks that a title was
 * typed, builds one note map and writes the whole list back before reopening the list screen. Each
 * note holds name, its first letter upper-cased as letra, the day's date as data, and the body as
 * texto. The list in lt is read once in initializeLogic and appended to on every save, so the
 * preference always receives the full list, not just the new note.
 */
package com.obnolor.notes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Appends a note with the typed title and text to the "contacts" preference, then returns to the
 * list.
 */
public class AddActivity extends AppCompatActivity {
	
	private Calendar d = Calendar.getInstance();
	private Intent i = new Intent();
	private HashMap<String, Object> mp = new HashMap<>();
	private ArrayList<HashMap<String, Object>> lt = new ArrayList<>();
	
	private EditText edittext1;
	private EditText edittext2;
	private Button salvar;
	private Button voltar;
	
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.add);
		// Must run before initializeLogic, because sp is assigned here and initializeLogic reads
		// from it.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		edittext1 = findViewById(R.id.edittext1);
		edittext2 = findViewById(R.id.edittext2);
		salvar = findViewById(R.id.salvar);
		voltar = findViewById(R.id.voltar);
		sp = getSharedPreferences("contacts", Activity.MODE_PRIVATE);
		
		salvar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This check also keeps substring(0, 1) below from throwing on an empty title; the
				// early return leaves the screen open and storage untouched.
				if (edittext1.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "A title is needed");
					return;
				}
				d = Calendar.getInstance();
				// A new map per save keeps the map already added to lt from being changed.
				mp = new HashMap<>();
				mp.put("name", edittext1.getText().toString());
				// For the title "groceries" this stores "G".
				mp.put("letra", edittext1.getText().toString().substring(0, 1).toUpperCase());
				// Two-digit day and month, then a four-digit year, in the device's current time.
				mp.put("data", new SimpleDateFormat("dd/MM/yyyy").format(d.getTime()));
				mp.put("texto", edittext2.getText().toString());
				lt.add(mp);
				// commit writes synchronously, so the stored list is complete before MainActivity
				// is started and reads it.
				sp.edit().putString("contacts", new Gson().toJson(lt)).commit();
				_back();
			}
		});
		
		voltar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_back();
			}
		});
	}
	
	private void initializeLogic() {
		// MainActivity seeds the stored value with "[]" before this screen can open.
		lt = new Gson().fromJson(sp.getString("contacts", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}
	
	public void _back() {
		// MainActivity finished when this screen opened, so it is started again to show the list.
		i.setClass(getApplicationContext(), MainActivity.class);
		startActivity(i);
		finish();
	}
}
