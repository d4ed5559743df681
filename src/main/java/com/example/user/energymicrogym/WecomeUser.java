/*
 * Shows the welcome layout, decodes the circle_img drawable into a bitmap and passes it with 100
 * to RoundImage.getRoundedCornerBitmap; nothing from that call is kept or displayed.
 */
package com.example.user.energymicrogym;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

public class WecomeUser extends AppCompatActivity {
    Button take_pic;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wel_come);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.circle_img);
        RoundImage.getRoundedCornerBitmap(originalBitmap,100);
    }
}
