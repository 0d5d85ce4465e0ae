/*
 * Shows a 25-question audit checklist as five groups of five rows, built in code into ll_1 to ll_5
 * inside a ViewFlipper, and takes a 0–4 score for each question from its row of radio buttons.
 * onCreate reads the logged-in user and admin ids and the questionnaire into mylist, builds every
 * row, and wires question n's buttons to the listener field RListener n. Each click writes the
 * chosen button's id into aTotal, then recomputes that group's subtotal and the grand total. The
 * save button stores nothing while any score still holds 89; otherwise it inserts one review row
 * per question, updates the audit's status and notes, and returns to the audit listing. Horizontal
 * swipes of more than 130 pixels flip the ViewFlipper, and Back stays on this screen.
 */
package com.privinix.CreateAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.privinix.DatabaseHelper;
import com.privinix.GetSet.AuthTblGetSet;
import com.privinix.GetSet.QuestionnaireGetSet;
import com.privinix.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every control gets its own anonymous or field listener, so the class-level onClick and
 * onCheckedChanged bodies at the end of the class are never what reacts to a score or status
 * click.
 */
public class AuditViews extends Activity implements OnCheckedChangeListener,OnClickListener {
	
	/**
	 * Status choice for the audit; onCreate gives these ids 7 and 9, and RListener_InCompleted
	 * tells them apart by those ids.
	 */
	RadioButton rbIProgress,rbCompleted;
	/**
	 * ll_1 to ll_5 each receive five generated question rows, for questions 1–5, 6–10, 11–15,
	 * 16–20 and 21–25.
	 */
	LinearLayout ll_1,ll_3,ll_5,ll1,ll2,ll3,ll_2,ll_4;
	RadioGroup rg_1;
	/**
	 * st_1 to st_5 are not in the layout; onCreate creates each one under the last row of its
	 * group, and the Change_n_Total methods rewrite them.
	 */
	TextView tvAuditDate,tvAuditedBy,tvDeptName,tvMainTotal,st_1,st_2,st_3,st_4,st_5;
	EditText etNotes;
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	/**
	 * PrjID and QID come from the launching intent, while UID and Admin_ID are parsed from the
	 * auth table row; all four are written with every review row on save.
	 */
	int PrjID,QID,UID,Admin_ID;
	EditText Number; Button btnSaveAudit;
	
	/**
	 * Opened and closed around each read or write; FILL_ARRAY_DATA, the save handler and onCreate
	 * each do their own open/close pair.
	 */
	private DatabaseHelper dbAdapters;
	
	   /**
	    * Holds the pages that swipes and the Back key move between; it must be set before
	    * dispatchTouchEvent or onKeyDown can run.
	    */
	   ViewFlipper vf;
	    DisplayMetrics metrics;
	    int width,height;
	    RelativeLayout re;
	    Animation inFromRightAnimation;
		Animation inFromLeftAnimation;
		Animation outToRightAnimation;
		Animation outToLeftAnimation;
		/**
		 * Extras of the launching intent; must not be null, since onCreate reads QID, PrjId,
		 * DeptName, PDate and AuditedBy from it without a check.
		 */
		Bundle b_val;
		/**
		 * Passed as the schema version when the DatabaseHelper is built.
		 */
		static int version_val=1;
		
		
		/**
		 * strInComplete is the status text saved with each review row and with the audit, either
		 * "In Progress" or "Completed".
		 */
		public String strInComplete,strTMP,RListener;
		/**
		 * Start X of the current touch, recorded on ACTION_DOWN and compared with the X of the
		 * matching up or cancel event.
		 */
		private float lastTouchX;
		private float currentX;
		private float oldTouchValue;
		/**
		 * Questions in the order the database returned them; index i here must match aTotal[i],
		 * since save pairs them by position.
		 */
		private ArrayList<QuestionnaireGetSet>  mylist = new ArrayList<QuestionnaireGetSet>();
		// selected score per question; 89 marks an unanswered question
		int[] aTotal = new int[25];
		/**
		 * One sum per group of five questions, index 0 for questions 1–5 up to index 4 for
		 * questions 21–25; Main_Total adds all five.
		 */
		int[] aSubTotal = new int[5];

	/**
	 * Runs once per launch: loads ids and questions, then builds the five groups row by row. It
	 * needs at least 25 entries in mylist, because the five loops read indexes 0–24 with get(),
	 * which throws on a shorter list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.auditviews);
        // Matches rbIProgress being checked a few lines below, so a save without touching the
        // status buttons stores "In Progress".
        strInComplete="In Progress";
        metrics = new DisplayMetrics();
	     // metrics.widthPixels is later used as the width of every question title.
	     getWindowManager().getDefaultDisplay().getMetrics(metrics);
	     Display display = getWindowManager().getDefaultDisplay(); 
			 width = display.getWidth();
		     height = display.getHeight();
	     
		 		 vf = (ViewFlipper)this.findViewById(R.id.layoutswitcher);
				     re = (RelativeLayout)this.findViewById(R.id.relativefruits);

				   // The four animations must be loaded before the first swipe reaches
				   // dispatchTouchEvent.
				   setAnimations();
				   
				   // Every question starts as unanswered; the save check and the subtotal loops
				   // both skip or flag the value 89, so a real score must never equal it.
				   for(int i=0; i<25;i++){
					   aTotal[i]=89;
				   }
				   
				   mDbHelper = new DatabaseHelper(getApplicationContext(),"Database.sqlite",null,version_val);
       		  	   // dbAdapters comes from DatabaseHelper's own factory method and is the helper
       		  	   // used for every read and write below.
       		  	   dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
       		  	   try {
					// A failed copy or creation is only printed, and onCreate carries on to open
					// the database anyway.
					dbAdapters.createDataBase();
				} catch (IOException e) {

					e.printStackTrace();
				}
				   
				   
				   b_val = this.getIntent().getExtras();
				   // getInt returns 0 if the extra is missing.
				   QID=b_val.getInt("QID");
				   
				   dbAdapters.openDataBase();
   				   AuthTblGetSet auth = dbAdapters.selectAuthTblData();
   				   // Integer.parseInt throws NumberFormatException if the stored user or admin id
   				   // is not a plain integer, which would stop onCreate here.
   				   UID = Integer.parseInt(auth.getUser_ID());
				   Admin_ID = Integer.parseInt(auth.getAdmin_ID());
				   
				   // Must come after UID is set, because FILL_ARRAY_DATA passes UID to the query.
				   // The admin id is passed as a String built by concatenation.
				   FILL_ARRAY_DATA(QID,Admin_ID+"");
				   
				   dbAdapters.close();
				   
				   // PrjId is read as a long and narrowed to int, so a value above
				   // Integer.MAX_VALUE would wrap.
				   PrjID=(int)b_val.getLong("PrjId");
		
				  	vf = (ViewFlipper)this.findViewById(R.id.layoutswitcher);
		           // b gives ids 6–10 to each row container and its radio group, c walks mylist
		           // from 0, and d gives ids 106–110 to the title strips, with d+1000 for the
		           // number badge inside each strip.
		           int b=6,c=0,d=106;
		           
		           ll1=(LinearLayout)this.findViewById(R.id.ll1);
		           ll2=(LinearLayout)this.findViewById(R.id.ll2);
		           ll3=(LinearLayout)this.findViewById(R.id.ll3);
		           
		           ll_1=(LinearLayout)this.findViewById(R.id.ll_1);
		           // Bottom padding on groups 1, 3 and 5 only; ll_2 and ll_4 keep their layout
		           // padding.
		           ll_1.setPadding(0, 0, 0, 10);
		           
		           ll_2=(LinearLayout)this.findViewById(R.id.ll_2);
		           
		           ll_3=(LinearLayout)this.findViewById(R.id.ll_3);
		           ll_3.setPadding(0, 0, 0, 10);
		           
		           ll_4=(LinearLayout)this.findViewById(R.id.ll_4);
		           ll_5=(LinearLayout)this.findViewById(R.id.ll_5);
		           ll_5.setPadding(0, 0, 0, 10);
		           
		   	rbIProgress = (RadioButton)this.findViewById(R.id.rbIProgress);
			// Ids are replaced after lookup so RListener_InCompleted can compare against the
			// literals 7 and 9.
			rbIProgress.setId(7);
			rbCompleted = (RadioButton)this.findViewById(R.id.rbCompleted);
			rbCompleted.setId(9);
			// Both buttons share one click listener, which sets both checked states itself instead
			// of relying on a RadioGroup.
			rbIProgress.setOnClickListener(RListener_InCompleted);
			rbIProgress.setChecked(true);

			rbCompleted.setOnClickListener(RListener_InCompleted);
		   
		   tvDeptName=(TextView)this.findViewById(R.id.tvDeptName);
		   tvAuditDate=(TextView)this.findViewById(R.id.tvAuditDate);
		   tvAuditedBy=(TextView)this.findViewById(R.id.tvAuditedBy);
		   tvMainTotal=(TextView)this.findViewById(R.id.tvMainTotal);

		   // Header values come straight from the intent extras; a missing extra gives null, which
		   // TextView shows as empty text.
		   tvDeptName.setText(b_val.getString("DeptName"));
		   tvAuditDate.setText(b_val.getString("PDate"));
		   tvAuditedBy.setText(b_val.getString("AuditedBy"));
		   
		   etNotes=(EditText)this.findViewById(R.id.etNotes);
		   
		   btnSaveAudit=(Button)this.findViewById(R.id.btnSaveReview);
		   
		   // Validates first, then writes; nothing reaches the database unless all 25 scores are
		   // set.
		   btnSaveAudit.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					// The message starts as the resource string, and each unanswered question
					// number is appended after a comma.
					String Question_Name = getResources().getString(R.string.PleaseAnswerforQueNumber);
					String UnAnswered="NO";
					
					// For example, with questions 3 and 7 unanswered (indexes 2 and 6) the message
					// becomes the prompt followed by ", 3, 7".
					for (int i = 0; i < 25; i++) {
						
						if (aTotal[i]==89) {
							UnAnswered="YES";
							Question_Name=Question_Name+", "+(String.valueOf(i+1));
						}
			        }
				
					
					if(UnAnswered.equals("YES"))
					{
						
						// The alert only informs; the activity stays open with all chosen scores
						// kept.
						AlertCall(Question_Name);
						
					}else{
						
						dbAdapters.openDataBase();
						
						 // Writes exactly 25 rows, pairing mylist.get(i) with aTotal[i], so both
						 // must follow the same question order. Every row gets the current status
						 // text.
						 for (int i = 0; i < 25; i++) {
						    	QuestionnaireGetSet ob =  mylist.get(i);
						    	// The ids QID, QAID and QueID come from the loaded question, while
						    	// the score is the 0–4 button id chosen for that row.
						    	dbAdapters.Insert_Prj_Review(PrjID, ob.getQID(), ob.getQAID(), ob.getQueID(), aTotal[i], strInComplete, UID, Admin_ID);
						    	System.out.println(strInComplete);
						    	System.out.println(etNotes.getText().toString());
						     }
						
						 // After all review rows, the audit itself gets the same status and the
						 // notes text, keyed by PrjID.
						 dbAdapters.Update_CreateAudit(strInComplete, etNotes.getText().toString(), PrjID);
						
						  dbAdapters.close();
						  
						  // A toast, since this screen finishes at once.
						  Toast.makeText(AuditViews.this, getString(R.string.AuditSaved), Toast.LENGTH_LONG).show();
						  // The listing is started as a new activity and this one finishes, so
						  // Back from the listing does not return here.
						  Intent i = new Intent(AuditViews.this,CreateAuditListing.class);
	              		  startActivity(i);
	              		  finish();
						
					}
					
					
				}});

		   
		   
		   // Builds questions 1–5 into ll_1; i1 runs 6–10 only to count five rows and to detect
		   // the last one at 10.
		   for(int i1=6;i1<=10;i1++,b++,d++){
			   // c is the position in mylist; it goes 0 to 4 in this loop.
			   QuestionnaireGetSet ob =  mylist.get(c);
			   
					  // rl is the whole row: a strip with the badge, title and radio group, and
					  // under it the description.
					  RelativeLayout rl=new RelativeLayout(this);
					  rl.setId(b);
					  
					  RelativeLayout rl1=new RelativeLayout(getApplicationContext());
					  rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
					   
					  // Round badge showing the question's QueID, vertically centred at the
					  // strip's left edge.
					  TextView tv_round=new TextView(getApplicationContext());
					   tv_round.setId(d+1000);
					   tv_round.setTextColor(Color.WHITE);
					   tv_round.setBackgroundResource(R.drawable.qnobg);
					   tv_round.setText(String.valueOf(ob.getQueID()));
					   tv_round.setGravity(Gravity.CENTER);
					   tv_round.setTextSize(18);
					   
					   // The arithmetic gives a fixed badge size of 28 by 25 pixels.
					   RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(30-2,34-9);
				       lp_tv.addRule(RelativeLayout.CENTER_VERTICAL);
				       lp_tv.setMargins(8, 0, 0, 0);
				       rl1.addView(tv_round, lp_tv);
					  
					  TextView tv1=new TextView(this);
					  // The strip gets id d (106–110) so the description below can be placed BELOW
					  // it.
					  rl1.setId(d);
					  tv1.setWidth(metrics.widthPixels);
					  tv1.setTextColor(Color.parseColor("#33404f"));
					  tv1.setPadding(0, 5, 0, 5);
					  tv1.setTextSize(18);
				      // The check-item text is wrapped in bold HTML tags; any markup already in
				      // the text is also parsed by Html.fromHtml.
				      tv1.setText(Html.fromHtml("<b>"+ob.getCheckItem().toString()+"</b>"));
					  
				      
				      RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				    	        RelativeLayout.LayoutParams.WRAP_CONTENT,
				    	        RelativeLayout.LayoutParams.WRAP_CONTENT);
				    	    // The title sits right of the badge and, from the rule added later,
				    	    // left of the radio group, so long titles wrap between them.
				    	    lp1.addRule(RelativeLayout.RIGHT_OF,tv_round.getId());
				    	    lp1.setMargins(10,0, 0, 0);
				    	    
				    	    
				    	    rg_1=new RadioGroup(this);
							   rg_1.setOrientation(RadioGroup.HORIZONTAL);
							   // The group takes the same id b as the row container; the title's
							   // LEFT_OF rule refers to this id.
							   rg_1.setId(b);

				    	    
							   // Five buttons with ids 0–4; the id of the clicked button is the
							   // score stored, so the leftmost scores 0 and the rightmost 4.
							   for (int j = 0; j <= 4; j++) {
				                    RadioButton rb = new RadioButton(this);
				                    rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
				                    rb.setId(j);
				                    rg_1.addView(rb);
				               
									// c picks which of RListener1–5 the five buttons share, tying
									// this row to aTotal[c].
									if(c==0)
				                    {
				                    	rb.setOnClickListener(RListener1);
				                    }
									if(c==1)
				                    {
				                    	rb.setOnClickListener(RListener2);
				                    }
									if(c==2)
				                    {
				                    	rb.setOnClickListener(RListener3);
				                    }
									if(c==3)
				                    {
				                    	rb.setOnClickListener(RListener4);
				                    }
									if(c==4)
				                    {
				                    	rb.setOnClickListener(RListener5);
				                    }
				               }
							   
							   RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					    	        LayoutParams.WRAP_CONTENT,
					    	        LayoutParams.WRAP_CONTENT);
							   // The value b is passed where this parent rule only needs a
							   // non-zero flag; the group ends up pinned to the strip's right
							   // edge.
							   lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b);
							   rg_1.setLayoutParams(lp2);
							   
							   rl1.addView(rg_1);
				      
				      // Added after the group exists so its id is available for the rule.
				      lp1.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
				      tv1.setLayoutParams(lp1);
				      rl1.addView(tv1);
				      
				      LayoutParams rlp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				      rl.addView(rl1,rlp1);
				      
					  TextView tv=new TextView(this);
					  tv.setGravity(Gravity.CENTER_VERTICAL);
					  tv.setTextSize(16);
					  tv.setGravity(Gravity.CENTER_VERTICAL);
					  tv.setWidth(600);
					  // The description always takes two lines of height, whatever its length.
					  tv.setLines(2);
				      tv.setText(ob.getDescription().toString());
				      tv.setTextColor(Color.parseColor("#33404f"));
				      tv.setPadding(20, 0, 0, 10);
				      rl.addView(tv);
				      				      
				      RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
					    	        LayoutParams.WRAP_CONTENT,
					    	        LayoutParams.WRAP_CONTENT);
	    	 	     // Each description is placed under its own strip through the strip's id d.
	    	 	     lp22.addRule(RelativeLayout.BELOW,d);
	    	 	     lp22.addRule(RelativeLayout.CENTER_VERTICAL);
	    	 	     tv.setLayoutParams(lp22);
	    	 
	    	 	// Only the fifth row gets the subtotal label; its description is given id 786 so
	    	 	// the label can be placed under it.
	    	 	if(i1==10)
						{
	    	 		tv.setId(786);
	    	 		tv.setPadding(20,0, 0,5);
	    	 		tv.setWidth(600);
	    	 	     
	    	 		st_1=new TextView(this);
	    	 	     
	    	 		// The initial text is the SubTotal resource followed by "0".
	    	 		st_1.setText(getResources().getString(R.string.SubTotal)+0);
	    	 		st_1.setTextSize(20);
	    	 		st_1.setPadding(0, 0, 20, 0);
	    	 		st_1.setTextColor(Color.parseColor("#33404f"));
	    	 		rl.addView(st_1);
	    	 		

	    	 		RelativeLayout.LayoutParams lp_3 = new RelativeLayout.LayoutParams(
			    	        LayoutParams.WRAP_CONTENT,
			    	        LayoutParams.WRAP_CONTENT);
	    	 		lp_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b);
		    	 	// 786 is reused in every group, but each is looked up only inside its own row
		    	 	// container.
		    	 	lp_3.addRule(RelativeLayout.BELOW,786);
		    	 	
	    	 		st_1.setLayoutParams(lp_3);
						}
	    	 
				      ll_1.addView(rl);	
				      
				      // Advances to the next question for the next row.
				      c=c+1;   
			  
		   }
		   
           // Same row layout for questions 6–10 into ll_2, with c2 starting at mylist index 5.
           int b2=6,c2=5,d2=106;
		   
		   for(int i1=6;i1<=10;i1++,b2++,d2++){
			   // Reads mylist indexes 5 to 9.
			   QuestionnaireGetSet ob =  mylist.get(c2);
			   
							  RelativeLayout rl=new RelativeLayout(this);
							  rl.setId(b2);
							  
							  RelativeLayout rl1=new RelativeLayout(getApplicationContext());
							  rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));

							  rl1.setId(d2);
							  
							  TextView tv_round=new TextView(getApplicationContext());
							   tv_round.setId(d2+1000);
							   tv_round.setTextColor(Color.WHITE);
							   tv_round.setBackgroundResource(R.drawable.qnobg);
							   tv_round.setText(String.valueOf(ob.getQueID()));
							   tv_round.setGravity(Gravity.CENTER);
							   tv_round.setTextSize(18);
							   
							   RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(30-2,34-9);
						       lp_tv.addRule(RelativeLayout.CENTER_VERTICAL);
						       lp_tv.setMargins(8, 0, 0, 0);
						       rl1.addView(tv_round, lp_tv);
							  
							  TextView tv1=new TextView(this);
							  tv1.setWidth(metrics.widthPixels);
							  tv1.setTextColor(Color.parseColor("#33404f"));
							  tv1.setPadding(0, 5, 0, 5);
							  tv1.setTextSize(18);
						      tv1.setText(Html.fromHtml("<b>"+ob.getCheckItem().toString()+"</b>"));
						      
						      RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						    	        RelativeLayout.LayoutParams.WRAP_CONTENT,
						    	        RelativeLayout.LayoutParams.WRAP_CONTENT);
						    	    lp1.addRule(RelativeLayout.RIGHT_OF,tv_round.getId());
						    	    lp1.setMargins(10, 0, 0, 0);
						    	    tv1.setLayoutParams(lp1);
						    	    
						    	    
						    	    rg_1=new RadioGroup(this);
									   rg_1.setOrientation(RadioGroup.HORIZONTAL);
									   rg_1.setId(b2);
						    	    
									   for (int j = 0; j <= 4; j++) {
						                    RadioButton rb = new RadioButton(this);
						                    rb.setId(j);
						                    rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
						                    rg_1.addView(rb);
	
						                    // c2 values 5–9 map to RListener6–10, which write
						                    // aTotal[5] to aTotal[9].
						                    if(c2==5)
						                    {
						                    	rb.setOnClickListener(RListener6);
						                    }
						                    if(c2==6)
						                    {
						                    	rb.setOnClickListener(RListener7);
						                    }
						                    if(c2==7)
						                    {
						                    	rb.setOnClickListener(RListener8);
						                    }
						                    if(c2==8)
						                    {
						                    	rb.setOnClickListener(RListener9);
						                    }
						                    if(c2==9)
						                    {
						                    	rb.setOnClickListener(RListener10);
						                    }
						               }
									   
								       RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						    	        LayoutParams.WRAP_CONTENT,
						    	        LayoutParams.WRAP_CONTENT);
								       lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b2);
								       rg_1.setLayoutParams(lp2);
               
						               rl1.addView(rg_1);
						      
						      lp1.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
						      tv1.setLayoutParams(lp1);
						      rl1.addView(tv1);
		
						      RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
						    		  LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						      rl.addView(rl1,rlp1);
						      
							  TextView tv=new TextView(this);
							  tv.setLines(2);
							  tv.setGravity(Gravity.CENTER_VERTICAL);
							  tv.setTextSize(16);
						      tv.setText(ob.getDescription().toString());
						      tv.setWidth(600);
						      tv.setTextColor(Color.parseColor("#33404f"));
						      tv.setPadding(20, 0, 0, 10);  
						      rl.addView(tv);
						      
						      RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
							    	        LayoutParams.WRAP_CONTENT,
							    	        LayoutParams.WRAP_CONTENT);
			    	 	     lp22.addRule(RelativeLayout.BELOW,d2);
			    	 	     tv.setLayoutParams(lp22);
						      
						      
						    	 	// The fifth row of this group carries st_2, laid out like
						    	 	// st_1.
						    	 	if(i1==10)
										{
						    	 		tv.setId(786);
						    	 		tv.setPadding(20, 0, 0, 10);
						    	 		tv.setWidth(600);
						    	 	     
						    	 		st_2=new TextView(this);
						    	 		
						    	 		 st_2.setText(getResources().getString(R.string.SubTotal)+0);
						    	 		 st_2.setTextColor(Color.parseColor("#33404f"));
						    	 		st_2.setPadding(0, 0, 20, 0);
						    	 		 st_2.setTextSize(20);
						    	 		 
						    	 		rl.addView(st_2);
						    	 		

						    	 		RelativeLayout.LayoutParams lp_3 = new RelativeLayout.LayoutParams(
								    	        LayoutParams.WRAP_CONTENT,
								    	        LayoutParams.WRAP_CONTENT);
						    	 		lp_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b2);
						    	 		lp_3.addRule(RelativeLayout.BELOW,786);
						    	 		
						    	 		st_2.setLayoutParams(lp_3);
										}
						      
						      ll_2.addView(rl);
						      
						      c2=c2+1;   
					  
				   }
        
           // Questions 11–15 go into ll_3, with c3 covering mylist indexes 10 to 14.
           int b3=6,c3=10,d3=106;
		   
		   for(int i1=6;i1<=10;i1++,b3++,d3++){
			   QuestionnaireGetSet ob =  mylist.get(c3);
			   
							  RelativeLayout rl=new RelativeLayout(this);
							  rl.setId(b3);
							  
							  RelativeLayout rl1=new RelativeLayout(getApplicationContext());
							  rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
   						      
							  rl1.setId(d3);
							  
							  TextView tv_round=new TextView(getApplicationContext());
							   tv_round.setId(d3+1000);
							   tv_round.setTextColor(Color.WHITE);
							   tv_round.setBackgroundResource(R.drawable.qnobg);
							   tv_round.setText(String.valueOf(ob.getQueID()));
							   tv_round.setGravity(Gravity.CENTER);
							   tv_round.setTextSize(18);
							   
							   RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(30-2,34-9);
						       lp_tv.addRule(RelativeLayout.CENTER_VERTICAL);
						       lp_tv.setMargins(8, 0, 0, 0);
						       rl1.addView(tv_round, lp_tv);
							  
							  TextView tv1=new TextView(this);
							  tv1.setPadding(0, 5, 0, 5);
							  tv1.setTextSize(18);
							  tv1.setWidth(metrics.widthPixels);
							  tv1.setTextColor(Color.parseColor("#33404f"));
						      tv1.setText(Html.fromHtml("<b>"+ob.getCheckItem().toString()+"</b>"));
						      
						      RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						    	    RelativeLayout.LayoutParams.WRAP_CONTENT,
						    	    RelativeLayout.LayoutParams.WRAP_CONTENT);
						    	    lp1.addRule(RelativeLayout.RIGHT_OF,tv_round.getId());
						    	    lp1.setMargins(10,0, 0, 0);
						    	    tv1.setLayoutParams(lp1);
						    	    
						    	    
						    	    rg_1=new RadioGroup(this);
									   rg_1.setOrientation(RadioGroup.HORIZONTAL);
									   rg_1.setId(b3);

						    	    
									   for (int j = 0; j <= 4; j++) {
						                    RadioButton rb = new RadioButton(this);
						                    rb.setId(j);
						                    rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
						                    rg_1.addView(rb);
	
						                    // c3 values 10–14 map to RListener11–15, which write
						                    // aTotal[10] to aTotal[14].
						                    if(c3==10)
						                    {
						                    	rb.setOnClickListener(RListener11);
						                    }
						                    if(c3==11)
						                    {
						                    	rb.setOnClickListener(RListener12);
						                    }
						                    if(c3==12)
						                    {
						                    	rb.setOnClickListener(RListener13);
						                    }
						                    if(c3==13)
						                    {
						                    	rb.setOnClickListener(RListener14);
						                    }
						                    if(c3==14)
						                    {
						                    	rb.setOnClickListener(RListener15);
						                    }
						               }
									   
								       RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						    	        LayoutParams.WRAP_CONTENT,
						    	        LayoutParams.WRAP_CONTENT);
								       lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b3);
								       rg_1.setLayoutParams(lp2);
               
						               rl1.addView(rg_1);
						      
						      lp1.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
						      tv1.setLayoutParams(lp1);
						      rl1.addView(tv1);
		
						      RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
						    		  LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						      rl.addView(rl1,rlp1);
						      
							  TextView tv=new TextView(this);
							  tv.setTextSize(16);
							  tv.setGravity(Gravity.CENTER_VERTICAL);
						      tv.setLines(2);
						      tv.setText(ob.getDescription().toString());
						      tv.setPadding(20, 0, 0, 10); 
						      tv.setTextColor(Color.parseColor("#33404f"));
						      rl.addView(tv);
						      
						      RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
							    	        LayoutParams.WRAP_CONTENT,
							    	        LayoutParams.WRAP_CONTENT);
			    	 	     lp22.addRule(RelativeLayout.BELOW,d3);
			    	 	     tv.setLayoutParams(lp22);
						      
						      
						    	 	// Fifth row of this group gets st_3 under its description.
						    	 	if(i1==10)
										{
						    	 		tv.setId(786);
						    	 		tv.setPadding(20,0, 0,10);
						    	 		st_3=new TextView(this);
									   
						    	 		 st_3.setText(getResources().getString(R.string.SubTotal)+0);
						    	 		 st_3.setTextColor(Color.parseColor("#33404f"));
						    	 		 st_3.setTextSize(20);
						    	 		 st_3.setPadding(0, 0, 20, 0);
						    	 		 rl.addView(st_3);

						    	 		RelativeLayout.LayoutParams lp_3 = new RelativeLayout.LayoutParams(
								    	        LayoutParams.WRAP_CONTENT,
								    	        LayoutParams.WRAP_CONTENT);
						    	 		lp_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b3);
						    	 		lp_3.addRule(RelativeLayout.BELOW,786);
						    	 		
						    	 		st_3.setLayoutParams(lp_3);
						    	 		
										}
						      
						      ll_3.addView(rl);
						      
						      c3=c3+1;   
					  
				   }
		   
		   
		    // Questions 16–20 go into ll_4, with c4 covering mylist indexes 15 to 19.
		    int b4=6,c4=15,d4=106;
		   
		   for(int i1=6;i1<=10;i1++,b4++,d4++){
			   QuestionnaireGetSet ob =  mylist.get(c4);
			   
							  RelativeLayout rl=new RelativeLayout(this);
							  rl.setId(b4);
							  
							  RelativeLayout rl1=new RelativeLayout(getApplicationContext());
							  rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
								
							  rl1.setId(d4);
							  
							  TextView tv_round=new TextView(getApplicationContext());
							   tv_round.setId(d4+1000);
							   tv_round.setTextColor(Color.WHITE);
							   tv_round.setBackgroundResource(R.drawable.qnobg);
							   tv_round.setText(String.valueOf(ob.getQueID()));
							   tv_round.setGravity(Gravity.CENTER);
							   tv_round.setTextSize(18);
							   
							   RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(30-2,34-9);
						       lp_tv.addRule(RelativeLayout.CENTER_VERTICAL);
						       lp_tv.setMargins(8, 0, 0, 0);
						       rl1.addView(tv_round, lp_tv);
							  
							  TextView tv1=new TextView(this);
							  tv1.setWidth(metrics.widthPixels);
							  tv1.setTextColor(Color.parseColor("#33404f"));
							  
							  tv1.setTextSize(18);
						      tv1.setText(Html.fromHtml("<b>"+ob.getCheckItem().toString()+"</b>"));
                              tv1.setPadding(0, 5, 0, 5);
						      
						      RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						    	        RelativeLayout.LayoutParams.WRAP_CONTENT,
						    	        RelativeLayout.LayoutParams.WRAP_CONTENT);
						    	    lp1.addRule(RelativeLayout.RIGHT_OF,tv_round.getId());
						    	    lp1.setMargins(10, 0, 0, 0);
						    	    tv1.setLayoutParams(lp1);
						    	    
						    	    
						    	    rg_1=new RadioGroup(this);
									   rg_1.setOrientation(RadioGroup.HORIZONTAL);
									   rg_1.setId(b4);
						    	    
									   for (int j = 0; j <= 4; j++) {
						                    RadioButton rb = new RadioButton(this);
						                    rb.setId(j);
						                    rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
						                    rg_1.addView(rb);
	
						                    // c4 values 15–19 map to RListener16–20, which write
						                    // aTotal[15] to aTotal[19].
						                    if(c4==15)
						                    {
						                    	rb.setOnClickListener(RListener16);
						                    }
						                    if(c4==16)
						                    {
						                    	rb.setOnClickListener(RListener17);
						                    }
						                    if(c4==17)
						                    {
						                    	rb.setOnClickListener(RListener18);
						                    }
						                    if(c4==18)
						                    {
						                    	rb.setOnClickListener(RListener19);
						                    }
						                    if(c4==19)
						                    {
						                    	rb.setOnClickListener(RListener20);
						                    }
						               }
									   
								       RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						    	        LayoutParams.WRAP_CONTENT,
						    	        LayoutParams.WRAP_CONTENT);
								       lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b4);
								       rg_1.setLayoutParams(lp2);
               
						               rl1.addView(rg_1);
						      
						      lp1.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
						      tv1.setLayoutParams(lp1);
						      rl1.addView(tv1);
		
						      RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
						    		  LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						      rl.addView(rl1,rlp1);
						      
							  TextView tv=new TextView(this);
							  tv.setTextSize(16);
							  tv.setGravity(Gravity.CENTER_VERTICAL);
						      tv.setLines(2);
						      tv.setText(ob.getDescription().toString());
						      tv.setTextColor(Color.parseColor("#33404f"));
						      tv.setPadding(20, 0, 0, 10);  
						      rl.addView(tv);
						      
						      RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
							    	        LayoutParams.WRAP_CONTENT,
							    	        LayoutParams.WRAP_CONTENT);
			    	 	     lp22.addRule(RelativeLayout.BELOW,d4);
			    	 	     tv.setLayoutParams(lp22);
						      
						      
						    	 	// Fifth row of this group gets st_4.
						    	 	if(i1==10)
										{
						    	 		tv.setId(786);
						    	 		tv.setPadding(20, 0, 0, 10);
						    	 	     
						    	 		st_4=new TextView(this);
						    	 		
						    	 		 st_4.setText(getResources().getString(R.string.SubTotal)+0);
						    	 		st_4.setTextColor(Color.parseColor("#33404f"));
						    	 		 st_4.setTextSize(20);
						    	 		st_4.setPadding(0, 0, 20, 0);
						    	 		 rl.addView(st_4);
						    	 		
						    	 		RelativeLayout.LayoutParams lp_3 = new RelativeLayout.LayoutParams(
								    	        LayoutParams.WRAP_CONTENT,
								    	        LayoutParams.WRAP_CONTENT);
						    	 		lp_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b4);
						    	 		lp_3.addRule(RelativeLayout.BELOW,786);
						    	 		
						    	 		st_4.setLayoutParams(lp_3);
						    	 		
										}
						      
						      ll_4.addView(rl);
						      
						      c4=c4+1;   
					  
				   }
		   
		   
		    // Questions 21–25 go into ll_5, with c5 covering mylist indexes 20 to 24.
		    int b5=6,c5=20,d5=106;
		   
		   for(int i1=6;i1<=10;i1++,b5++,d5++){
			   QuestionnaireGetSet ob =  mylist.get(c5);
			   
							  RelativeLayout rl=new RelativeLayout(this);
							  rl.setId(b5);
							  
							  RelativeLayout rl1=new RelativeLayout(getApplicationContext());
							  rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));

							  rl1.setId(d5);
							  
							  TextView tv_round=new TextView(getApplicationContext());
							   tv_round.setId(d5+1000);
							   tv_round.setTextColor(Color.WHITE);
							   tv_round.setBackgroundResource(R.drawable.qnobg);
							   tv_round.setText(String.valueOf(ob.getQueID()));
							   tv_round.setGravity(Gravity.CENTER);
							   tv_round.setTextSize(18);
							   
							   RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(30-2,34-9);
						       lp_tv.addRule(RelativeLayout.CENTER_VERTICAL);
						       lp_tv.setMargins(8, 0, 0, 0);
						       rl1.addView(tv_round, lp_tv);
							  
							  TextView tv1=new TextView(this);
							  tv1.setWidth(metrics.widthPixels);
							  tv1.setTextColor(Color.parseColor("#33404f"));
							  tv1.setTextSize(18);
						      tv1.setText(Html.fromHtml("<b>"+ob.getCheckItem().toString()+"</b>"));
						      tv1.setPadding(0, 5, 0, 5);
						      
						      RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						    	        RelativeLayout.LayoutParams.WRAP_CONTENT,
						    	        RelativeLayout.LayoutParams.WRAP_CONTENT);
						    	    lp1.addRule(RelativeLayout.RIGHT_OF,tv_round.getId());
						    	    lp1.setMargins(10, 0, 0, 0);
						    	    tv1.setLayoutParams(lp1);
						    	    
						    	    rg_1=new RadioGroup(this);
									   rg_1.setOrientation(RadioGroup.HORIZONTAL);
									   rg_1.setId(b5);
					    	    
									   for (int j = 0; j <= 4; j++) {
							                    RadioButton rb = new RadioButton(this);
							                    rb.setId(j);
							                    rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
							                    rg_1.addView(rb);
	
							                    // c5 values 20–24 map to RListener21–25, which write
							                    // aTotal[20] to aTotal[24].
							                    if(c5==20)
							                    {
							                    	rb.setOnClickListener(RListener21);
							                    }
							                    if(c5==21)
							                    {
							                    	rb.setOnClickListener(RListener22);
							                    }
							                    if(c5==22)
							                    {
							                    	rb.setOnClickListener(RListener23);
							                    }
							                    if(c5==23)
							                    {
							                    	rb.setOnClickListener(RListener24);
							                    }
							                    if(c5==24)
							                    {
							                    	rb.setOnClickListener(RListener25);
							                    }
									   }
									   
								       RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						    	        LayoutParams.WRAP_CONTENT,
						    	        LayoutParams.WRAP_CONTENT);
								       lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b5);
								       rg_1.setLayoutParams(lp2);
               
						               rl1.addView(rg_1);
						      
						      lp1.addRule(RelativeLayout.LEFT_OF,rg_1.getId());
						      tv1.setLayoutParams(lp1);
						      rl1.addView(tv1);
		
						      RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
						    		  LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						      rl.addView(rl1,rlp1);
						      
							  TextView tv=new TextView(this);
							  tv.setTextSize(16);
							  tv.setGravity(Gravity.CENTER_VERTICAL);
						      tv.setLines(2);
						      tv.setText(ob.getDescription().toString());
						      tv.setTextColor(Color.parseColor("#33404f"));
						      tv.setPadding(20, 0, 0, 10);  
						      rl.addView(tv);
						      
						      RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
							    	        LayoutParams.WRAP_CONTENT,
							    	        LayoutParams.WRAP_CONTENT);
			    	 	     lp22.addRule(RelativeLayout.BELOW,d5);
			    	 	     tv.setLayoutParams(lp22);
						      
							 // Fifth row of the last group gets st_5.
							 if(i1==10)
										{					    
								 				tv.setId(786);
								 				tv.setPadding(20, 0, 0, 10);
								 				
								 				st_5=new TextView(this);
								 				 st_5.setText(getResources().getString(R.string.SubTotal)+0);
								 				 st_5.setTextColor(Color.parseColor("#33404f"));
								 				 st_5.setTextSize(20);
								 				 st_5.setPadding(0, 0, 15, 0);
								 				 rl.addView(st_5);
						    	 		

								 					RelativeLayout.LayoutParams lp_3 = new RelativeLayout.LayoutParams(
								    	        LayoutParams.WRAP_CONTENT,
								    	        LayoutParams.WRAP_CONTENT);
						    	 			lp_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,b5);
						    	 			lp_3.addRule(RelativeLayout.BELOW,786);
						    	 		
						    	 			st_5.setLayoutParams(lp_3);
										}
						    			      
						      ll_5.addView(rl);
						      
						      c5=c5+1;   
					  
				   }
		   
    }
	   
	   /**
	    * Replaces mylist with the questions and answers the database returns for the given
	    * questionnaire id, the current UID and the admin id. UID must already be set. The list is
	    * cleared first, so calling this twice does not double the rows.
	    */
	   public void FILL_ARRAY_DATA(int arrQ,String strAdminID)
	   {
		   mylist.clear();
		   // Opens its own connection and closes it at the end, so callers need no open database.
		   dbAdapters.openDataBase();
		   List<QuestionnaireGetSet> listCreatePrjTasks = dbAdapters.selectAllQuestionAnswer(arrQ,UID+"",strAdminID);
		     for (int i = 0; i < listCreatePrjTasks.size(); i++)
		     {
		    	 mylist.add(listCreatePrjTasks.get(i));
		    	 System.out.println("come here"+mylist);	 
		     }
		   dbAdapters.close();
	   }
	   
	   /**
	    * Recomputes the first group's subtotal from aTotal[0..4], skipping unanswered 89 entries,
	    * writes it to st_1, then refreshes the grand total. For example, scores 2, 4 and three
	    * unanswered give 6. st_1 must already exist, which onCreate ensures before any click.
	    */
	   public void Change_1_Total()
	   {
		   System.out.println("Change Total");
		   // Reset before summing, so each call rebuilds the sum instead of adding onto an old
		   // one.
		   aSubTotal[0]=0;
		   
		   for (int i = 0; i < 5; i++) {
			   if (aTotal[i]!= 89) {
				   aSubTotal[0] = aSubTotal[0] + aTotal[i];
			   }
		
		   }
		   
		    st_1.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[0]));
		    Main_Total();
	   }
	   
	    
	   /**
	    * Same as Change_1_Total for questions 6–10 (indexes 5–9), writing st_2 and aSubTotal[1].
	    */
	   public void Change_2_Total()
	   {
		   aSubTotal[1]=0;
		   
		   for (int i = 5; i < 10; i++) {
			   if (aTotal[i]!= 89) {
				   aSubTotal[1] = aSubTotal[1] + aTotal[i];
			   }
		
		   }
		   
		    st_2.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[1]));
		    Main_Total();
	   }
	   
	   
	   /**
	    * Same for questions 11–15 (indexes 10–14), writing st_3 and aSubTotal[2].
	    */
	   public void Change_3_Total()
	   {

		   aSubTotal[2]=0;
		   
		   for (int i = 10; i < 15; i++) {
			   if (aTotal[i]!= 89) {
				   aSubTotal[2] = aSubTotal[2] + aTotal[i];
			   }
		
		   }
		   
		    st_3.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[2]));
		    Main_Total();
	   }
	   
	   
	   /**
	    * Same for questions 16–20 (indexes 15–19), writing st_4 and aSubTotal[3].
	    */
	   public void Change_4_Total()
	   {
		   aSubTotal[3]=0;
		   
		   for (int i = 15; i < 20; i++) {
			   if (aTotal[i]!= 89) {
				   aSubTotal[3] = aSubTotal[3] + aTotal[i];
			   }
		
		   }
		   
		    st_4.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[3]));
		    Main_Total();
	   }
	   
	   /**
	    * Same for questions 21–25 (indexes 20–24), writing st_5 and aSubTotal[4].
	    */
	   public void Change_5_Total()
	   {
		   aSubTotal[4]=0;
		   
		   for (int i = 20; i < 25; i++) {
			   if (aTotal[i]!= 89) {
				   aSubTotal[4] = aSubTotal[4] + aTotal[i];
			   }
		
		   }
		   
		    st_5.setText(getResources().getString(R.string.SubTotal)+String.valueOf(aSubTotal[4]));
		    Main_Total();
	   }
	   
	   /**
	    * Adds the five stored subtotals without touching aTotal, so it only reflects groups whose
	    * Change method has run. With at most 4 per question, the largest total is 100. For
	    * subtotals 6, 3, 0, 0, 0 the label reads the GrandTotal text, " - " and 9.
	    */
	   public void Main_Total()
	   {
		   int intM=aSubTotal[0]+aSubTotal[1]+aSubTotal[2]+aSubTotal[3]+aSubTotal[4];
		   tvMainTotal.setText(getResources().getString(R.string.GrandTotal)+" - "+intM);
	   }
	   
	    /**
	     * Shows a message that can only be closed with the OK button, because cancelable is false.
	     * The button handler is empty, so closing happens through the dialog's own handling of the
	     * click.
	     */
	    public void AlertCall(String strMsg) {
		           AlertDialog.Builder builder =new AlertDialog.Builder(AuditViews.this);
		           builder.setMessage(strMsg)
		                  .setCancelable(false)
		                  .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
		                      public void onClick(DialogInterface dialog, int id) {}
		                  });
		           AlertDialog alert = builder.create();
		           alert.show();
		    }

		    

		    /**
		     * Loads the four page-turn animations used by dispatchTouchEvent: right_in and
		     * left_out for showNext, left_in and right_out for showPrevious.
		     */
		    protected void setAnimations() {
		    	inFromRightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_in);
		    	inFromLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.left_in);
		    	outToRightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_out);
		    	outToLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.left_out);
		    	}
		    
		    @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {

		    	// Only the Back key is handled here.
		    	switch(keyCode) {
		    	    case KeyEvent.KEYCODE_BACK:
		    	    	// back is blocked until the audit is saved; jump to the save page
		    	    	Toast.makeText(getApplicationContext(), getResources().getString(R.string.SaveAuditFirst), Toast.LENGTH_LONG).show();
		    	    	vf.setDisplayedChild(2);
		    	    	
		    	        // Returning true consumes Back, so the activity does not finish and the
		    	        // unsaved audit stays on screen.
		    	        return true;
		    	    }

		    	// Any other key gets the default handling.
		    	return super.onKeyDown(keyCode, event);
		    }
		    
		    
		    @Override
		    public boolean dispatchTouchEvent(MotionEvent event) {
		    	// The event goes to the views first, so radio buttons and fields still get their
		    	// clicks and typing; the swipe check below runs after that, whatever the children
		    	// did.
		    	super.dispatchTouchEvent(event);
		    	switch(event.getAction())
		    	{
		    	case MotionEvent.ACTION_DOWN:
		    	lastTouchX = event.getX();
		    	break;
		    	// On a cancelled gesture any horizontal difference turns the page, with no
		    	// 130-pixel threshold; an equal X does nothing.
		    	case MotionEvent.ACTION_CANCEL:
		    	currentX = event.getX();
		    	if (lastTouchX < currentX) {
		    		Log.v("FTL","right fired!");
		    		vf.setInAnimation(inFromLeftAnimation);
		    		vf.setOutAnimation(outToRightAnimation);
		    		vf.showPrevious();
		    		}
		    	if (lastTouchX > currentX) {
		    		Log.v("FTL","left fired!");
		    			vf.setInAnimation(inFromRightAnimation);
		    			vf.setOutAnimation(outToLeftAnimation);
		    			vf.showNext();
		    		}
		    	break;
		    	case MotionEvent.ACTION_UP:
		    	currentX = event.getX();
		    	// A finger that moved more than 130 pixels rightward shows the previous page. For
		    	// example, down at 100 and up at 300 gives -200.
		    	if ( (lastTouchX-currentX) < -130.0)
		    	{
		    		Log.v("FTL","right fired!");
		    		vf.setInAnimation(inFromLeftAnimation);
		    		vf.setOutAnimation(outToRightAnimation);
		    		vf.showPrevious();
		    		}
		    	// More than 130 pixels leftward shows the next page. For example, down at 400 and
		    	// up at 200 gives 200. Moves of 130 pixels or less change nothing, and the two
		    	// branches exclude each other.
		    	if ((lastTouchX-currentX) > 130.0)
		    	{
		    		Log.v("FTL","left fired!");
		    		vf.setInAnimation(inFromRightAnimation);
		    		vf.setOutAnimation(outToLeftAnimation);
		    		vf.showNext();
		    		}
		    	break;
		    	}
		    	// Always reports the event as handled, whatever super returned.
		    	return true;
		    	}
		    
		    


			@Override
			public void onClick(View v) {
			
			}

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{				
				
			}
			
			/**
			 * Pattern shared by RListener1–25: the clicked button's id (0–4) becomes the score of
			 * one question, then that question's group subtotal is recomputed. This one sets
			 * question 1 (aTotal[0]) and refreshes the first group.
			 */
			private View.OnClickListener RListener1=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					// The id is the score: the third button (id 2) stores 2.
					aTotal[0]=rb.getId();
					Change_1_Total();
					
					System.out.println("RListener1"+checkedId);
					System.out.println("RListener1"+rb.getId());
				}
			};
			
			/**
			 * Question 2, stored in aTotal[1]; still part of the first group's subtotal.
			 */
			private View.OnClickListener RListener2=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[1]=rb.getId();
					Change_1_Total();
					
					System.out.println("RListener2"+checkedId);
					System.out.println("RListener2"+rb.getId());
				}
			};
			
			/**
			 * Question 3, aTotal[2], first group.
			 */
			private View.OnClickListener RListener3=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[2]=rb.getId();
					Change_1_Total();
					
					System.out.println("RListener3"+checkedId);
					System.out.println("RListener3"+rb.getId());
				}
			};
			
			/**
			 * Question 4, aTotal[3], first group.
			 */
			private View.OnClickListener RListener4=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[3]=rb.getId();
					Change_1_Total();
					
					System.out.println("RListener4"+checkedId);
					System.out.println("RListener4"+rb.getId());
				}
			};
			
			
			/**
			 * Question 5, aTotal[4], the last of the first group.
			 */
			private View.OnClickListener RListener5=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[4]=rb.getId();
					Change_1_Total();
					
					System.out.println("RListener5"+checkedId);
					System.out.println("RListener5"+rb.getId());
				}
			};
			
			//6
			private View.OnClickListener RListener6=new View.OnClickListener() {
				
				// Question 6, aTotal[5]; calls Change_2_Total because indexes 5–9 make up the
				// second group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[5]=rb.getId();
					Change_2_Total();
					
					System.out.println("RListener6"+checkedId);
					System.out.println("RListener6"+rb.getId());
					
				}
			};
			
			
			//7
			
			private View.OnClickListener RListener7=new View.OnClickListener() {
				
				// Question 7, aTotal[6], second group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[6]=rb.getId();
					Change_2_Total();
					
					System.out.println("RListener7"+checkedId);
					System.out.println("RListener7"+rb.getId());
					
				}
			};
			
			
			//8
			
			private View.OnClickListener RListener8=new View.OnClickListener() {
				
				// Question 8, aTotal[7], second group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[7]=rb.getId();
					Change_2_Total();
					
					System.out.println("RListener8"+checkedId);
					System.out.println("RListener8"+rb.getId());
					
				}
			};
			
			//9
			private View.OnClickListener RListener9=new View.OnClickListener() {
				
				// Question 9, aTotal[8], second group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[8]=rb.getId();
					Change_2_Total();
					
					System.out.println("RListener9"+checkedId);
					System.out.println("RListener9"+rb.getId());
				}
			};
			
			//10
			private View.OnClickListener RListener10=new View.OnClickListener() {
				
				// Question 10, aTotal[9], last of the second group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[9]=rb.getId();
					Change_2_Total();
					
					System.out.println("RListener10"+checkedId);
					System.out.println("RListener10"+rb.getId());
				}
			};
			
			
			//11
			
			private View.OnClickListener RListener11=new View.OnClickListener() {
				
				// Question 11, aTotal[10]; indexes 10–14 feed Change_3_Total.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[10]=rb.getId();
					Change_3_Total();
					
					System.out.println("RListener11"+checkedId);
					System.out.println("RListener11"+rb.getId());
					
				}
			};
			
			//12
			
			private View.OnClickListener RListener12=new View.OnClickListener() {
				
				// Question 12, aTotal[11], third group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[11]=rb.getId();
					Change_3_Total();
					
					System.out.println("RListener12"+checkedId);
					System.out.println("RListener12"+rb.getId());
					
				}
			};
			

			/**
			 * Question 13, aTotal[12], third group.
			 */
			private View.OnClickListener RListener13=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[12]=rb.getId();
					Change_3_Total();
					
					System.out.println("RListener13"+checkedId);
					System.out.println("RListener13"+rb.getId());
					
				}
			};
			

			/**
			 * Question 14, aTotal[13], third group.
			 */
			private View.OnClickListener RListener14=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[13]=rb.getId();
					Change_3_Total();
					
					System.out.println("RListener14"+checkedId);
					System.out.println("RListener14"+rb.getId());
					
				}
			};
			
			/**
			 * Question 15, aTotal[14], last of the third group.
			 */
			private View.OnClickListener RListener15=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[14]=rb.getId();
					Change_3_Total();
					
					System.out.println("RListener15"+checkedId);
					System.out.println("RListener15"+rb.getId());
					
				}
			};
			

			//16
			
			private View.OnClickListener RListener16=new View.OnClickListener() {
				
				// Question 16, aTotal[15]; indexes 15–19 feed Change_4_Total.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[15]=rb.getId();
					Change_4_Total();
					
					System.out.println("RListener16"+checkedId);
					System.out.println("RListener16"+rb.getId());
					
				}
			};
			
			//17
			
			private View.OnClickListener RListener17=new View.OnClickListener() {
				
				// Question 17, aTotal[16], fourth group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[16]=rb.getId();
					Change_4_Total();
					
					System.out.println("RListener17"+checkedId);
					System.out.println("RListener17"+rb.getId());
					
				}
			};
			

			/**
			 * Question 18, aTotal[17], fourth group.
			 */
			private View.OnClickListener RListener18=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[17]=rb.getId();
					Change_4_Total();
					
					System.out.println("RListener18"+checkedId);
					System.out.println("RListener18"+rb.getId());
					
				}
			};
			

			/**
			 * Question 19, aTotal[18], fourth group.
			 */
			private View.OnClickListener RListener19=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[18]=rb.getId();
					Change_4_Total();
					
					System.out.println("RListener19"+checkedId);
					System.out.println("RListener19"+rb.getId());
					
				}
			};
			
			/**
			 * Question 20, aTotal[19], last of the fourth group.
			 */
			private View.OnClickListener RListener20=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[19]=rb.getId();
					Change_4_Total();
					
					System.out.println("RListener20"+checkedId);
					System.out.println("RListener20"+rb.getId());
					
				}
			};

			
			/**
			 * Question 21, aTotal[20]; indexes 20–24 feed Change_5_Total.
			 */
			private View.OnClickListener RListener21=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[20]=rb.getId();
					Change_5_Total();
					
					System.out.println("RListener21"+checkedId);
					System.out.println("RListener21"+rb.getId());
					
				}
			};
			
			//22
			
			private View.OnClickListener RListener22=new View.OnClickListener() {
				
				// Question 22, aTotal[21], fifth group.
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[21]=rb.getId();
					Change_5_Total();
					
					System.out.println("RListener22"+checkedId);
					System.out.println("RListener22"+rb.getId());
					
				}
			};
			

			/**
			 * Question 23, aTotal[22], fifth group.
			 */
			private View.OnClickListener RListener23=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[22]=rb.getId();
					Change_5_Total();
					
					System.out.println("RListener23"+checkedId);
					System.out.println("RListener23"+rb.getId());
					
				}
			};
			

			/**
			 * Question 24, aTotal[23], fifth group.
			 */
			private View.OnClickListener RListener24=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[23]=rb.getId();
					Change_5_Total();
					
					System.out.println("RListener24"+checkedId);
					System.out.println("RListener24"+rb.getId());
					
				}
			};
			
			/**
			 * Question 25, aTotal[24], the last index the save loop reads.
			 */
			private View.OnClickListener RListener25=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					aTotal[24]=rb.getId();
					Change_5_Total();
					
					System.out.println("RListener25"+checkedId);
					System.out.println("RListener25"+rb.getId());
					
				}
			};
			
			/**
			 * Keeps the two status buttons mutually exclusive by setting both checked states by
			 * hand, and sets the status text that the save button writes.
			 */
			private View.OnClickListener RListener_InCompleted=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					int checkedId;
					RadioButton rb=(RadioButton)v;
					
					checkedId=rb.getId();
					
					// Id 7 is rbIProgress; any other id, in practice 9 for rbCompleted, selects
					// "Completed".
					if(rb.getId()==7)
					{
						rbIProgress.setChecked(true);
						rbCompleted.setChecked(false);				
						strInComplete="In Progress";
					}
					else
					{
						rbIProgress.setChecked(false);
						rbCompleted.setChecked(true);
						strInComplete="Completed";
					}
				}
			};
			
}
