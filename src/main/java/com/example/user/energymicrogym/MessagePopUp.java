/*
 * Shows one inbox message in a dialog-like activity with no title bar. The date, subject and
 * message arrive as the intent extras "date", "subject" and "mssg" from the inbox list, and each
 * is shown after its own label. Touching outside does not close the window; only the cancel button
 * or the cross image finish the activity.
 */
package com.example.user.energymicrogym;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessagePopUp extends Activity {
    TextView textView1,textView2,textView3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.message_pop_up);

        RelativeLayout layout=(RelativeLayout)findViewById(R.id.r211);
        // The activity expects to be started with extras; getExtras returns null otherwise, and
        // the first getString would throw.
        String date=getIntent().getExtras().getString("date");
        String subject=getIntent().getExtras().getString("subject");
        String mssg=getIntent().getExtras().getString("mssg");
        Log.d("88888",date+subject+mssg);

        textView1=(TextView)findViewById(R.id.mail_date);
        textView2=(TextView)findViewById(R.id.mail_sub);
        textView3=(TextView)findViewById(R.id.mail_mssg);
        textView1.setText("Date :"+date);
        textView2.setText("Subject :"+subject);
        // The message body starts on its own line under its label.
        textView3.setText("Message :"+"\n"+mssg);


        // Turning off finish-on-touch-outside leaves the two click handlers below as the only ways
        // to close the popup.
        setFinishOnTouchOutside(false);

        Button button=(Button)findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        ImageView imageView=(ImageView)findViewById(R.id.imagecrosslow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
