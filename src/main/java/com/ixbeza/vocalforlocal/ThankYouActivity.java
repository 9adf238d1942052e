/*
 * Shows a certificate page in a WebView and shares the resulting image. onCreate loads the
 * certificate endpoint with the stored name appended. When a page whose URL contains final.php
 * finishes, the value after "?data=" is joined to savedCertificateUrl and loaded into the
 * PhotoView. The two share buttons read the bitmap back from that PhotoView, write it as a PNG to
 * internal storage, and send it to WhatsApp or Gmail through a FileProvider URI. The progress
 * overlay is shown at each page start and hidden on the final page or on an error. The next button
 * returns to the dashboard.
 */
package com.ixbeza.vocalforlocal;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.config.ApiEndpoints;
import app.config.SessionPrefs;
import app.config.VocalApplication;

import b.c.b.h.d_2;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ThankYouActivity extends AppCompatActivity {

    public ImageView nextImage;
    public RelativeLayout progressLayout;
    public FloatingActionButton gmailShareButton, whatsappShareButton;
    public WebView certificateWebView;
    public PhotoView certificateView;
    /**
     * Starts empty and is replaced with d_name in onCreate when that key exists; it is read once,
     * when the URL for loadUrl is built.
     */
    public String userName = "";
    /**
     * Where the certificate renderer saves its images; the vocal.certificateUrl setting replaces
     * it.
     */
    public static final String savedCertificateUrl = System.getProperty("vocal.certificateUrl",
            "https://www.vocalapp.example/test/VocalForLocal/api/certificate/saved_thankyou/");

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        FirebaseAnalytics.getInstance(getApplicationContext());
        d_2.a().b(true);
        VocalApplication.setAppContext(getApplicationContext());
        SessionPrefs.init(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        nextImage = findViewById(R.id.imageViewTYNext);
        whatsappShareButton = findViewById(R.id.fabTYwhatsappshare);
        gmailShareButton = findViewById(R.id.fabTYgmailshare);
        FloatingActionMenu menu = findViewById(R.id.fabTYmenu);
        certificateView = findViewById(R.id.photoViewThankyou);
        progressLayout = findViewById(R.id.relativeLayoutProgressThankyou);
        certificateWebView= findViewById(R.id.webviewone);

        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ThankYouActivity.this, DashboardActivity.class);
                // With CLEAR_TOP, if a DashboardActivity is already in the task, the activities
                // above it are cleared and that instance is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        whatsappShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (certificateView.getDrawable() != null) {
                    // The cast requires the view's current drawable to be a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) certificateView.getDrawable()).getBitmap();
                    // Both share buttons write to this same file name, so each share overwrites
                    // the previous image.
                    File imagePath = new File(getApplicationContext().getFilesDir(), "BeVocalSupportVocal(porus).png");
                    try {
                        OutputStream fos = new FileOutputStream(imagePath);
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        // A failed write is only logged; the share intent below is still built and
                        // sent for the same file path.
                        Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                    }

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The read grant lets the receiving app open the content URI even though the
                    // file sits in this app's private files directory.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setPackage("com.whatsapp");
                    // getUriForFile needs the authority of a FileProvider declared for this app
                    // whose paths cover the files directory; otherwise it throws
                    // IllegalArgumentException.
                    Uri shareUri = FileProvider.getUriForFile(getApplicationContext(), "com.ixbeza.vocalforlocal", imagePath);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    shareIntent.setType("image/png");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Rosloy Telzox Be Vocal For Local Initiative");
                    startActivity(Intent.createChooser(shareIntent, "send"));
                }else {
                    Toast.makeText(ThankYouActivity.this,"Image not Found",Toast.LENGTH_SHORT).show();
                }
            }
        });

        gmailShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (certificateView.getDrawable() != null) {
                    Bitmap bitmap = ((BitmapDrawable) certificateView.getDrawable()).getBitmap();
                    File imagePath = new File(getApplicationContext().getFilesDir(), "BeVocalSupportVocal(porus).png");
                    try {
                        OutputStream fos = new FileOutputStream(imagePath);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                    }
                    Uri shareUri = FileProvider.getUriForFile(getApplicationContext(), "com.ixbeza.vocalforlocal", imagePath);

                    Intent gmailIntent = new Intent(Intent.ACTION_SEND);
                    gmailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    gmailIntent.setPackage("com.google.android.gm");
                    gmailIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // The recipient is filled in only when d_email is stored; without it Gmail
                    // opens with an empty To field.
                    if(SessionPrefs.contains("d_email")) {
                        gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SessionPrefs.getString("d_email").toString()});
                    }
                    gmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Rosloy Telzox Be Vocal For Local Initiative");
                    gmailIntent.setType("image/png");
                    startActivity(Intent.createChooser(gmailIntent, "send"));



                }else {
                    Toast.makeText(ThankYouActivity.this,"Image not Found",Toast.LENGTH_SHORT).show();
                }
            }
        });

        WebView.enableSlowWholeDocumentDraw();
        WebSettings webSettings = certificateWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if(SessionPrefs.contains("d_name")) {
            userName = SessionPrefs.getString("d_name").toString();
        }

        certificateWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load every navigation itself, so redirects stay
                // in this view and each one fires onPageStarted and onPageFinished here.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("kiro","changes"+url);
                // onPageFinished fires for each page the WebView loads; only a URL containing
                // final.php triggers the image load.
                if(url.contains("final.php")) {
                    // For ".../final.php?data=abc.png", indexOf finds "?data=" and adding its 6
                    // characters leaves "abc.png". If "?data=" is absent, indexOf gives -1 and
                    // substring(5) returns the URL from its sixth character onward.
                    String imageUrl = url.substring(url.indexOf("?data=") + 6);
                    // The overlay is hidden as soon as the page finishes, before Picasso has
                    // fetched the image.
                    progressLayout.setVisibility(View.GONE);
                    Log.i("kiro", savedCertificateUrl+imageUrl);
                    // Load the saved certificate into the view through the shared image loader,
                    // which Picasso builds from the application context on first use.
                    // If no image has been set on certificateView, getDrawable() stays null and
                    // both share buttons show "Image not Found".
                    Picasso.with(ThankYouActivity.this).load(savedCertificateUrl + imageUrl).into(certificateView, null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs at the start of each load, redirects included, so the overlay reappears for
                // every step until final.php or an error hides it.
                progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressLayout.setVisibility(View.GONE);
                // The toast text appends the WebResourceError object's string form to the fixed
                // message.
                Toast.makeText(getApplicationContext(),"Your Internet Connection May not be active Or "+error, Toast.LENGTH_LONG).show();

            }

        });

        // The name is appended URL-encoded; it is empty when no d_name exists.
        certificateWebView.loadUrl(ApiEndpoints.certificateUrl +Uri.encode(userName));

    }

}
