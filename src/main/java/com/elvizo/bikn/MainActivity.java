/*
 * Shows a list of feed entries downloaded as JSON and opens an image gallery for the tapped entry.
 * onCreate starts the GetContacts task, attaches the list adapter to the still-empty contactList,
 * and requests an interstitial ad that is shown as soon as it loads. The task downloads and parses
 * in the background into its own list, then on the UI thread appends the results to contactList,
 * refreshes the adapter and starts anonymous Firebase sign-in through the shared Auth.mAuth. A tap
 * collects the non-empty image strings of that item and passes them to ImageGallery under the
 * extra key "strings".
 */
package com.elvizo.bikn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

    private InterstitialAd mInterstitialAd;
    // URL to get contacts JSON
    private static String url = System.getProperty("feed.url", "https://feed-host.example/json-bik.txt");
    ArrayList<Item> giocatori = new ArrayList<>();
    private ProgressDialog pDialog;
    public ArrayList<Item> contactList= new ArrayList<>();
    ListView ls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Missing connectivity only shows a toast; loading still goes ahead and the task reports
        // its own failure.
        if(!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "Check Internet connection", Toast.LENGTH_LONG).show();
        }
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Initialize Firebase Auth
        Auth.mAuth = FirebaseAuth.getInstance();


        // Must come after Auth.mAuth is assigned, because onPostExecute signs in through it;
        // execute() runs onPreExecute right away on this thread, so pDialog exists from here on.
        new GetContacts().execute();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Show the interstitial as soon as it is loaded
                mInterstitialAd.show();
            }
        });

        ls =  findViewById(R.id.listView);
        // The adapter receives contactList itself, which is still empty here; entries appear once
        // onPostExecute fills that list and calls notifyDataSetChanged.
        ListAdapter customAdapter=new ListAdapter(getBaseContext(),R.layout.itemlistrow, contactList);
        ls.setAdapter(customAdapter);
        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Item contact = contactList.get(position);
                String[] images = {contact.GetImage1(), contact.GetImage2(), contact.GetImage3(),contact.GetImage4(),contact.GetImage5(),contact.GetImage6(),contact.GetImage7(),contact.GetImage8(),contact.GetImage9(),contact.GetImage10(),contact.GetImage11(),contact.GetImage12(),contact.GetImage13(),contact.GetImage14(),contact.GetImage15(),contact.GetImage16()};
                ArrayList<String> list = new ArrayList<String>();
                // Drops empty image slots, so for an item with only image1 and image2 filled the
                // gallery receives an array of length two.
                for(String s : images) {
                    if(!s.equals(""))list.add(s);
                }
                String urls[]=new String[list.size()];
                // toArray fills the pre-sized array, keeping the slot order.
                urls=list.toArray(urls);
                Intent i = new Intent(getBaseContext(), ImageGallery.class);
                i.putExtra("strings", urls);
                startActivity(i); // brings up the second activity
            }
        });
    }
    /**
     * Called once the feed load finishes; a failed sign-in only shows a toast and nothing retries
     * it.
     */
    private void signInAnonymously() {
        Auth.mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    Toast.makeText(MainActivity.this, "Authentication failed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that some network is reported as active, not that it is connected or can
        // reach the feed host.
        return activeNetworkInfo != null;
    }
    @Override
    public void onStart() {
        super.onStart();
        Auth.mAuth.getCurrentUser();

    }
    @Override
    protected void onDestroy() {
        // pDialog was created in onPreExecute during onCreate, so it is set here; dismissing it
        // keeps the dialog window from outliving the activity.
        pDialog.dismiss();
        super.onDestroy();
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item contact = contactList.get(position);
        // Sends the first six image slots as they are, including empty ones, unlike the list's
        // click listener, which sends every non-empty slot of sixteen.
        String[] images = {contact.GetImage1(), contact.GetImage2(), contact.GetImage3(),contact.GetImage4(),contact.GetImage5(),contact.GetImage6()};
        Intent i = new Intent(MainActivity.this, ImageGallery.class);
        i.putExtra("strings", images);
        startActivity(i); // brings up the second activity
    }
    /**
     * Async task class to get json by making HTTP call
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        /**
         * Results are collected here on the worker thread and merged into contactList only in
         * onPostExecute, so the adapter's list changes only on the UI thread.
         */
        ArrayList<Item> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss it while loading; it stays until
            // onPostExecute or onDestroy closes it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url);


            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("contacts");

                    // looping through All Contacts
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        Item contact = new Item();

                        // getString throws JSONException when a key is missing, which ends the
                        // loop; items parsed before that point stay in loaded and are still shown.
                        contact.SetData(c.getString("data"));
                        contact.SetHeader(c.getString("header"));
                        contact.SetNumero(c.getString("numero"));
                        contact.SetImage1(c.getString("image1"));
                        contact.SetImage2(c.getString("image2"));
                        contact.SetImage3(c.getString("image3"));
                        contact.SetImage4(c.getString("image4"));
                        contact.SetImage5(c.getString("image5"));
                        contact.SetImage6(c.getString("image6"));
                        contact.SetImage7(c.getString("image7"));
                        contact.SetImage8(c.getString("image8"));
                        contact.SetImage9(c.getString("image9"));
                        contact.SetImage10(c.getString("image10"));
                        contact.SetImage11(c.getString("image11"));
                        contact.SetImage12(c.getString("image12"));
                        contact.SetImage13(c.getString("image13"));
                        contact.SetImage14(c.getString("image14"));
                        contact.SetImage15(c.getString("image15"));
                        contact.SetImage16(c.getString("image16"));

                        // adding contact to contact list
                        loaded.add(contact);
                    }
                } catch (final JSONException e) {
                    // Toasts must be shown from the UI thread, so errors found here are posted
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });

                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Connection problem with Server!",
                                Toast.LENGTH_LONG).show();
                    }
                });

            }

            // The task returns no value; its results travel through the loaded field.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Appends rather than replaces, so running the task again would add duplicate entries.
            contactList.addAll(loaded);
            ((ListAdapter) ls.getAdapter()).notifyDataSetChanged();
            // Runs after a failed load too, since parse and connection errors are handled inside
            // doInBackground.
            signInAnonymously();

        }

    }
}
