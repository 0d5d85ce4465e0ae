/*
 * Draws a bar chart as a custom view: setData supplies one value per label and a duration keyword,
 * onMeasure sizes the view from its layout params and the display, and onDraw paints axes, a
 * scaled grid, shadowed bars and axis titles. Text sizes, paddings and margins are fixed per
 * screen-size bucket when the view is built. setData has to run before the first draw.
 */
package com.privinix;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

public class Chart extends View{
	Context context;
	DisplayMetrics displaymetrics;
	/**
	 * Filled by setWH on each measure pass; onDraw positions both axes from width, so the
	 * horizontal baseline sits at width minus padding_bottom.
	 */
	int width,height;
	Canvas canvas;
	float TEXT_SIZE_1;
	float TEXT_SIZE_2;
	/**
	 * onDraw reads months.length, data[i-1] for every label and durs without null checks, so all
	 * three must be set first and data needs at least as many entries as months.
	 */
	protected void setData(int[]data,String[] months,String durs)
	{
		this.data=data;
		this.months=months;
		this.durs=durs;
	}
	int XLabel_margin;
	int YLabel_margin;
	int bar_lbl_margin;
	int[] data=null;
	int x=0,y=0; 
	int padding_left;
	int padding_right;
	int padding_bottom;
	int padding_top;
	String[] months;
	String durs;
	/**
	 * This constructor and the three-argument one, which a layout reaches through the two-argument
	 * one, set context, display metrics and sizes; onMeasure and onDraw rely on them.
	 */
	public Chart(Context context)
	{
		super(context);
		this.context=context;
		setProperties(context);
		displaymetrics = new DisplayMetrics();
		( (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay().getMetrics(displaymetrics);
	}
	public Chart(Context context,AttributeSet attrs) 
	{
		this(context,attrs,0);
	}
	public Chart(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context=context;
		setProperties(context);
		displaymetrics = new DisplayMetrics();
		( (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay().getMetrics(displaymetrics);
	}
	/**
	 * Picks fixed pixel values from the screen-size bucket; for a bucket other than the four
	 * tested, every one of these fields stays 0.
	 */
	private void setProperties(Context context) {
		if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			TEXT_SIZE_1=9;
			TEXT_SIZE_2=12;
			padding_left=30;
			padding_right=1;
			padding_bottom=60;
			padding_top=20;
			XLabel_margin=12;
			YLabel_margin=32;
			bar_lbl_margin=15;
			System.out.println("!!!it's small");
		}
		else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			TEXT_SIZE_1=12;
			TEXT_SIZE_2=15;
			padding_left=38;
			padding_right=1;
			padding_bottom=60;
			padding_top=20;
			XLabel_margin=14;
			YLabel_margin=38;
			bar_lbl_margin=15;
			System.out.println("!!!it's Normal");
		}
		else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			TEXT_SIZE_1=15;
			TEXT_SIZE_2=18;
			padding_left=50;
			padding_right=15;
			padding_bottom=60;
			padding_top=20;
			XLabel_margin=18;
			YLabel_margin=45;
			bar_lbl_margin=22;
			System.out.println("!!!it's Large");
		}
		else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			TEXT_SIZE_1=17;
			TEXT_SIZE_2=20;
			padding_left=50;
			padding_right=30;
			padding_bottom=60;
			padding_top=20;
			XLabel_margin=20;
			YLabel_margin=55;
			bar_lbl_margin=25;
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		// The specs only go to super; setMeasuredDimension then replaces that result with the size
		// chosen by setWH.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setWH();
		setMeasuredDimension(width,height);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("on draw is being called");
		super.onDraw(canvas);
		this.canvas=canvas;
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeCap(Cap.SQUARE);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.SERIF);
		paint.setTextSize(TEXT_SIZE_1);
		canvas.drawLine(x+padding_left, y+padding_top,x+padding_left, width-padding_bottom,paint);
		canvas.drawLine(x+padding_left, width-padding_bottom,width-padding_right+2, width-padding_bottom,paint);
		// vals1 is the pixel gap between grid lines, 10% of the plotting height; with width 320 on
		// a small screen, (320-60-20)*10/100 = 24, then (320-50)/24 = 11 lines and a step of
		// 100/11 = 9. A gap or line count of 0 makes these integer divisions throw.
		int vals1=((width-padding_bottom-padding_top)*10)/100;
		int vals2=100/((width-50)/vals1);
		int max=vals2;
		System.out.println("val 1 :"+vals2);
		int vals=((width-50)/vals1);
		// round the step up to the next multiple of 5, adding one more grid line
		for(int i=1;i<5;i++)
		{
			// Continuing the example, step 9 becomes 10 at i=1 and the line count 12; a step that
			// is already a multiple of 5, such as 10, finds no match in i=1..4 and stays
			// unchanged.
			if((vals2+i)%5==0)
			{
				max=vals2+i;
				vals++;
				System.out.println("vals 2(1) "+max);
				break;
			}
		}
		for(int i=1;i<=vals;i++)
		{
			canvas.drawLine(x+padding_left-3,width-vals1*i-padding_bottom,x+padding_left+3,width-vals1*i-padding_bottom,paint);
			paint.setColor(Color.GRAY);
			paint.setAlpha(100);
			canvas.drawLine(x+padding_left-5, width-vals1*i-padding_bottom, width-padding_right, width-vals1*i-padding_bottom,paint);
			// setColor also resets the alpha, so the next tick and this label are opaque black
			// again.
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(""+(max*i),x+padding_left-5, width-padding_bottom+5-vals1*i,paint);
		}
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.GRAY);
		// The division is integer before the cast: width 480 on a normal screen leaves 441 pixels,
		// and 441 over 12 labels gives 36.0, not 36.75.
		float space=(float)((width-padding_left-padding_right)/months.length);
		for(int i=1;i<=months.length;i++)
		{	
			paint.setColor(Color.GRAY);
			paint.setShadowLayer(2, 5, 4, 0xFF444444);
			// A bar is data*vals1/max pixels tall, so max units span one grid gap: value 25 with
			// gap 40 and step 10 gives 100 pixels.
			canvas.drawRect(x+(space*(i-1))+padding_left+2,width-((data[i-1]*vals1)/max)-padding_bottom,x+(space*i)+padding_left-2,width-padding_bottom, paint);
			paint.setColor(Color.BLACK);
			paint.clearShadowLayer();
			// Per-bar labels are skipped for "week"; any other keyword labels each bar at the
			// centre of its slot.
			if(!durs.equalsIgnoreCase("week"))
			{	
				if(durs.equalsIgnoreCase("year"))
					canvas.drawText(months[i-1], x+padding_left+(space*i)-(space/2), width-padding_bottom+bar_lbl_margin, paint);
				else
					canvas.drawText(months[i-1], x+padding_left+(space*i)-(space/2), width-padding_bottom+bar_lbl_margin, paint);
			}
		}
		paint.setTextSize(TEXT_SIZE_2);
		if(!durs.equalsIgnoreCase("week"))
		{
			if(durs.equalsIgnoreCase("year"))
				canvas.drawText("Years", width/2,width-padding_bottom+YLabel_margin, paint);
			else
				canvas.drawText(context.getString(R.string.Months), width/2,width-padding_bottom+YLabel_margin, paint);
		}
		else
			canvas.drawText("Week", width/2,width-padding_bottom+YLabel_margin, paint);
		Path path=new Path();
		// A path up the left edge from the bottom makes the title read bottom to top, offset into
		// the view by XLabel_margin.
		path.moveTo(0, width);
		path.lineTo(0, 0);
		canvas.drawTextOnPath(context.getString(R.string.Score), path, 0,XLabel_margin, paint);
		System.out.println("2 width ::"+width+" height ::"+height);
	}
	private void setWH()
	{
		// In landscape the two getters swap, so width comes from the height params; an orientation
		// that is neither leaves the previous values, initially 0.
		if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			width=getW();
			height=getH();
		}	
		else if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			width=getH();
			height=getW();
		}	
	}
	private int getW()
	{
		if(this.getLayoutParams().width==LayoutParams.WRAP_CONTENT)
			return displaymetrics.widthPixels;
		else if(this.getLayoutParams().width==LayoutParams.FILL_PARENT)
			return displaymetrics.widthPixels;
		else
			return this.getLayoutParams().width;
	}
	private int getH()
	{
		// WRAP_CONTENT takes the display width here, so a view whose params wrap in both
		// directions comes out square.
		if(this.getLayoutParams().height==LayoutParams.WRAP_CONTENT)
			return displaymetrics.widthPixels;
		else if(this.getLayoutParams().height==LayoutParams.FILL_PARENT)
			return displaymetrics.heightPixels;
		else
			return this.getLayoutParams().height;
	}
	@Override
	public void setBackgroundColor(int color)
	{
		super.setBackgroundColor(color);
	}
}
