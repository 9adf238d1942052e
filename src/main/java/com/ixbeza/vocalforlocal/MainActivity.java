/*
 * Loads a list of doctors from the server, lets the user search it and pick one, and saves the
 * chosen doctor's details to SessionPrefs before opening BHImageShareActivity. onCreate wires the
 * views, then picks the bh_id or asm_id endpoint and calls loadDoctorList, which fills doctors and
 * doctorNames and then takes a copy into unFileredData. Each edit of the spinner text runs
 * getFilter, which narrows that copy into a new doctorNames list and a new adapter. Picking an
 * item looks the name up in doctors, fills the form and the doctor_* fields, and queues a
 * RegionRequest. Submit only moves on when all four visible fields are non-empty.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.activities.MainErrorListener;
import app.activities.MainResponseListener;
import app.activities.RegionRequest;
import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;
import app.vocal.models.Doctor;

import b.c.b.h.d_2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.reginald.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements Filterable {


    public EditText qualification_field, specialty_field,region_field;
    public EditSpinner doctorSpinner;
    public RelativeLayout layout_progress;

    /**
     * Full Doctor records in server order. Item clicks search this list by name rather than by
     * position, because the adapter's list is replaced on each filter pass and its positions no
     * longer line up with this one.
     */
    public ArrayList<Doctor> doctors;
    /**
     * The source for all filtering, kept even after doctorNames is replaced by filtered results.
     * Starts empty and becomes a copy of the loaded names when the doctor list arrives, so the
     * filter's worker thread never reads a list that is still being filled.
     */
    public ArrayList<String> unFileredData = new ArrayList<String>();
    /**
     * The list the adapter shows. It is the same list as doctors' names only until the first
     * filter pass, after which publishResults replaces it with each pass's result.
     */
    public ArrayList<String> doctorNames;
    // Data to be mandatory in final submission.
    public String doctor_mobile="",doctor_code="", doctor_name ="" ,doctor_reg_no="",doctor_email ="", doctor_id="",doctor_region="";
    /**
     * Set in onCreate from the session branch that ran. doctor_list_url is reused for the
     * RegionRequest on item click, so it stays empty if neither branch ran.
     */
    public String given_id ="",id_ind="",doctor_list_url="";
    /**
     * Reassigned in publishResults, so it does not always refer to the adapter built in onCreate.
     */
    public ArrayAdapter arrayAdapter;
    public Button submit_button;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());

        d_2.a().b(true);

        // FLAG_SECURE keeps the window out of screenshots and out of the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Done before the SessionPrefs reads and request-queue calls later in this method.
        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());

        doctorSpinner = findViewById(R.id.editTextSpinnerMDoctorList);
        specialty_field = (EditText)findViewById(R.id.editTextSpecialty);
        qualification_field = (EditText)findViewById(R.id.editTextQualification);
        region_field = (EditText)findViewById(R.id.editTextRegion);
        layout_progress = (RelativeLayout)findViewById(R.id.relativeLayoutProgressMain);

        // Setting listener to change color of the clicked field.
        specialty_field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(MainActivity.this,specialty_field, R.color.newc);
                tintCompoundDrawables(MainActivity.this,region_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,qualification_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,doctorSpinner, R.color.grey);
            }
        });

        qualification_field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(MainActivity.this,specialty_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,region_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,qualification_field, R.color.newc);
                tintCompoundDrawables(MainActivity.this,doctorSpinner, R.color.grey);

            }
        });

        region_field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                tintCompoundDrawables(MainActivity.this,specialty_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,region_field, R.color.newc);
                tintCompoundDrawables(MainActivity.this,qualification_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,doctorSpinner, R.color.grey);

            }
        });

        doctorSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tintCompoundDrawables(MainActivity.this,specialty_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,region_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,qualification_field, R.color.grey);
                tintCompoundDrawables(MainActivity.this,doctorSpinner, R.color.newc);
            }
        });

        submit_button = (Button)findViewById(R.id.buttonSubmit);

        submit_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only the four visible texts are checked. If the typed name never matched a
                // Doctor, the doctor_* fields keep whatever they last held, which is empty at
                // first.
                if ((! doctorSpinner.getText().toString().equals("")) && (! qualification_field.getText().toString().equals("") ) && (! specialty_field.getText().toString().equals("") ) && (! region_field.getText().toString().equals(""))) {

                    // Setting stored values of doctor in session file.
                    SessionPrefs.putString("d_id", doctor_id);
                    SessionPrefs.putString("d_name", doctor_name);
                    SessionPrefs.putString("d_mobile", doctor_mobile);
                    SessionPrefs.putString("d_email", doctor_email);
                    SessionPrefs.putString("d_reg_no", doctor_reg_no);
                    SessionPrefs.putString("d_region", doctor_region);
                    SessionPrefs.putString("d_code",doctor_code);

                    // Taken from the editable fields rather than from the Doctor record, so edits
                    // the user makes after the auto-fill are the values saved.
                    SessionPrefs.putString("d_qualification" , qualification_field.getText().toString());
                    SessionPrefs.putString("d_speciality", specialty_field.getText().toString());

                    // Every session value is written before the next activity starts.
                    Intent intent = new Intent(MainActivity.this, BHImageShareActivity.class);
                    startActivity(intent);

                }
                else {
                    Toast.makeText(MainActivity.this,"Please fill all the fields",Toast.LENGTH_SHORT).show();
                }

            }
        });


        doctors = new ArrayList<Doctor>();
        doctorNames = new ArrayList<String>();

        // bh_id takes precedence. The asm_id path needs has_vacant_bh to equal "1". If neither
        // holds, no list is requested and the dropdown stays empty.
        if (SessionPrefs.contains("bh_id") ) {
            given_id = SessionPrefs.getString("bh_id");
            id_ind = "bh_id";
            doctor_list_url = ApiEndpoints.bhUrl;
            loadDoctorList(given_id, id_ind, doctor_list_url);
        }
        else if (SessionPrefs.contains("asm_id") && SessionPrefs.contains("has_vacant_bh") &&  SessionPrefs.getString("has_vacant_bh").toString().equals("1")) {
                given_id = SessionPrefs.getString("asm_id");
                id_ind = "asm_id";
                doctor_list_url = ApiEndpoints.asmUrl;
            loadDoctorList(given_id, id_ind, doctor_list_url);

            }

        // loadDoctorList only queues its request, and the response is delivered later on the main
        // thread. By then this adapter exists, so the response handler's notifyDataSetChanged
        // finds arrayAdapter set.
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, doctorNames);

        doctorSpinner.setAdapter(arrayAdapter);

        // Filter the doctor names each time the text changes
        doctorSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both this callback and afterTextChanged start a filter pass. Each keystroke
                // therefore runs two passes, and each pass uses a fresh Filter from getFilter.
                String searchString = doctorSpinner.getText().toString();
                getFilter().filter(searchString);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchString = doctorSpinner.getText().toString();
                getFilter().filter(searchString);
            }

        });


        // Select Doctor item from the entered list
        doctorSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

                // The match uses the spinner's current text, compared case-insensitively with
                // every Doctor name. If several doctors share a name, each match overwrites the
                // fields and sends its own request, so the last match wins.
                String temp = doctorSpinner.getText().toString();
                // Setting texts of qualifications and specialty field of matching Dr. Name of entered text string
                for(Doctor obj : doctors){
                    if(obj.name.toLowerCase().equals(temp.toLowerCase())) {
                        specialty_field.setText(obj.speciality);
                        qualification_field.setText(obj.qualification);
                        doctor_mobile = (obj.mobile);
                        doctor_name = (obj.name);
                        doctor_email = obj.email;
                        doctor_reg_no = obj.regNo;
                        doctor_code = obj.code;
                        doctor_id = String.valueOf(obj.id);

                        // Posts to the same endpoint that supplied the doctor list, this time with
                        // the selected doctor_id. The reply goes to the two listeners given here.
                        RegionRequest request = new RegionRequest(MainActivity.this, Request.Method.POST, doctor_list_url, new MainResponseListener(MainActivity.this), new MainErrorListener(MainActivity.this),doctor_id);
                        // Requesting information of the region via MainErrorListener, MainResponseListener
                        VocalApplication.getRequestQueue().add(request);

                    }
                }

            }
        });

    }

    /**
     * Tints each of the four compound-drawable slots (left, top, right, bottom) and skips the
     * empty ones. SRC_IN keeps each drawable's shape and alpha but replaces its colour with the
     * resource colour.
     */
    static public void tintCompoundDrawables(MainActivity ob_main_activity, EditText edittext, int color) {
        for (final Drawable drawable : edittext.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new
                        PorterDuffColorFilter(ContextCompat.getColor(edittext.getContext(), color),
                        PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Shows the progress overlay, then POSTs the form params from getParams. For id_ind "bh_id"
     * and given_id "12", the body is bh_id=12 and action=get_doctor_list. Every handler below
     * hides the overlay again.
     */
    public final void loadDoctorList(final String given_id,final String id_ind,String url){

        // Showing loader while sending request
        layout_progress.setVisibility(View.VISIBLE);
        // Sending request to get doctor list

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("vic","Response=>"+response);
                // When response is there after a successful call of doctor list.
                layout_progress.setVisibility(View.GONE);

                try {
                    JSONObject object = new JSONObject(response);
                    // success is compared as the string "1". Any other value shows the server's
                    // message instead of loading. A missing key throws JSONException, which the
                    // catch below handles.
                    if(object.getString("success").equals("1")) {

                        JSONArray array = object.getJSONArray("data");

                        // Iterating through loop and storing dr. id,name,code, set in a new general object and adding to the global ArrayList.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject doctor = array.getJSONObject(i);
                            // A missing field or a non-integer d_id throws and stops the loop.
                            // Doctors added before that point stay in both lists.
                            doctors.add(new Doctor(doctor.getInt("d_id"), doctor.getString("d_name"),doctor.getString("d_code"),doctor.getString("d_qualification"), doctor.getString("d_speciality"), doctor.getString("d_email"), doctor.getString("d_mobile"),doctor.getString("d_reg_no")));
                            doctorNames.add(doctor.getString("d_name"));

                        }

                        // Both lists are appended to, never cleared, so a second load would add
                        // the names again.
                        arrayAdapter.notifyDataSetChanged();
                    }
                    else
                        Toast.makeText(MainActivity.this, object.getString("message"),Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    layout_progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Runs after the success, failure and JSON-error paths alike. The copy means later
                // replacement of doctorNames by the filter leaves this source list unchanged.
                unFileredData = new ArrayList<String>(doctorNames);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layout_progress.setVisibility(View.GONE);
                error.printStackTrace();
                Toast.makeText(MainActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                // Volley calls this to build the form-encoded POST body.
                Map<String, String> params = new HashMap<>();
                params.put(id_ind,given_id);
                params.put("action","get_doctor_list");
                return params;
            }
        };

        VocalApplication.getRequestQueue().add(request);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, so passes do not share state apart from the
        // activity's fields.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                //Invoked in a worker thread to filter the data according to the
                //constraint. Subclasses must implement this method to perform the filtering operation.
                Log.i("nik",""+constraint);
                FilterResults results = new FilterResults();
                ArrayList<String> arrayList = new ArrayList<String>();

                // Falls back to the displayed list if the source list was ever set to null.
                if (unFileredData==null)
                    unFileredData = doctorNames;

                if (constraint != null) {
                    if (unFileredData != null && unFileredData.size() > 0) {
                        for (final String value : unFileredData) {
                            // Case-insensitive substring match. For example, "mar" matches both
                            // "Kumar" and "MARK". An empty constraint matches every name, which
                            // brings back the full list.
                            if (value.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                arrayList.add(value);
                                Log.i("nik",""+value);
                            }
                        }
                    }

                    // values is set only when a constraint was given.
                    results.values = arrayList;
                }
                return results;

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. It replaces doctorNames and builds a new adapter on the
                // application context, so the dropdown shows only the filtered names.
                doctorNames = (ArrayList<String>) results.values;
                Log.i("vic",doctorNames.toString());
                arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, doctorNames);

                doctorSpinner.setAdapter(arrayAdapter);    // assigning the filtered data to the adapter.
                // The text is captured now, but the check runs 1000 ms later against whichever
                // doctorNames list exists by then. The check uses exact, case-sensitive
                // containment.
                final String query =doctorSpinner.getText().toString();
                if(!doctorSpinner.getText().toString().equals("")) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {

                             if(doctorNames.contains(query))
                                doctorSpinner.b_4.dismiss();
                            else
                                doctorSpinner.e();


                        }
                    }, 1000);
                }else{
                    // Empty text takes this branch straight away, with no delay.
                    doctorSpinner.b_4.dismiss();
                }
            }
        };
    }
}
