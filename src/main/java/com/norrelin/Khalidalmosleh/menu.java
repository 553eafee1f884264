/*
 * Shows a side menu whose entries open the app's other screens, a profile page or an email
 * composer. onCreate inflates the menu layout and binds a click listener to each entry. Most
 * listeners start their target activity and then finish the menu, so it does not stay in the back
 * stack; the brightness and contact entries leave it open. When the window attaches, it is resized
 * and pinned to the top-left corner, so it shows as a narrow panel over a transparent background.
 * Slide animations play on entry and on back.
 */
package com.norrelin.Khalidalmosleh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The lint suppression covers the hard-coded Gravity.LEFT used when placing the window, which
 * ignores right-to-left layout direction.
 */
@SuppressLint("RtlHardcoded") public class menu extends Activity {
	

	/**
	 * The title must be removed before setContentView, because window features cannot be requested
	 * once content has been set.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.menu);
	
	// Each lookup assumes the menu layout contains that id; a missing id gives null, and the
	// setOnClickListener call below then throws.
	LinearLayout light =(LinearLayout) findViewById(R.id.light_t);
	LinearLayout home = (LinearLayout) findViewById(R.id.home_t);
	LinearLayout about =(LinearLayout) findViewById(R.id.about_t);
	LinearLayout about_pro =(LinearLayout) findViewById(R.id.about_pro_t);
	LinearLayout contact =(LinearLayout) findViewById(R.id.contact_t);
	LinearLayout favorite =(LinearLayout) findViewById(R.id.favorite_t);
	LinearLayout note =(LinearLayout) findViewById(R.id.note_t);
	
	// The menu is not finished here, so closing the brightness screen returns the user to this
	// menu.
	light.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
			Intent i = new Intent(menu.this,brightness.class);
			startActivity(i);
			}});
	
	home.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
		Intent i = new Intent(menu.this,MainActivity.class);
		startActivity(i);
		finish();
		}});
	
	
	// The profile is built as one HTML string of right-to-left paragraphs and a link. It is passed
	// to the generic page activity as the "topic" extra, with a matching "title" extra, and that
	// activity decides how to render it.
	about.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
	String about="<h2 dir='RTL'>من هو الشيخ</h2>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>الشيخ الأستاذ الدكتور/ سالم الناصري، "
		+ "المشرف العام على فرع الرئاسة العامة للبحوث العلمية والإفتاء بالقصيم، "
		+ "وأستاذ الفقه في كلية الشريعة في جامعة القصيم.</strong></p>" + "<p dir='RTL' style='margin-right:3.75pt;'>"
		+ "<span style='color:#ff0000;'><strong>له مجموعة من المؤلفات من أبرزها:</strong></span></p>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>"
		+ "<strong>&quot;الأطعمة المعدلة وراثياً - رؤية شرعية&quot;، &quot;رؤية شرعية في تحديد سن ابتداء الزواج&quot;،" 
		+ " &quot;هدايا العمال والموظفين ضوابطها وتطبيقاتها المعاصرة&quot;،&quot;إخبار الطبيب أحد الزوجين بنتائج الفحوص الطبية للآخر - رؤية شرعية&quot;،" 
		+ " &quot;التسويق الشبكي رؤية شرعية&quot;،" 
		+ " &quot;النوازل الفقهية عند الشيخ ابن عثيمين - دراسة تأصيلية تطبيقية&quot;،"
		+ "&quot;الحلول المقترحة لحل مشكلة الأراضي البيضاء - رؤية شرعية&quot;،" 
		+ " &quot;أحكام الإحداد&quot;، شرح &quot;العقيد الواسطية&quot; من كلام شيخ الإسلام ابن تيمية،" 
		+ " تحقيق: شرح منظومة &quot;القواعد الفقهية&quot; للشيخ السعدي،&quot;الأطعمة المعدلة وراثياً - رؤية شرعية&quot;،"
		+ " &quot;رؤية شرعية في تحديد سن ابتداء الزواج&quot;،" 
		+ " &quot;شرح العقيدة الطحاوي&quot;، &quot;شرح الورقات في أصول الفقه&quot;، &quot;حصاد المنابر&quot;.</strong></p>" 
		+ "<p dir='RTL' style='margin-right:3.75pt;'><span style='color:#ff0000;'>" 
		+ "<strong>&nbsp;كما له مشاركات في مجموعة من المؤتمرات والندوات منها:</strong>"
		+ "</span></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>1_ الدورة التاسعة عشرة للمجمع الفقهي الإسلامي التابع لرابطة العالم الإسلامي"
		+ " المنعقدة في مكة المكرمة، المملكة العربية السعودية، شوال عام 1428هـ.</strong></p>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>2- المؤتمر الدولي الثاني لتطوير البحث العلمي، مصر - طنطا، 1430هـ</strong></p>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>3- مؤتمر علماء الشريعة ، دول مجلس التعاون، 1430.</strong>" 
		+ ". <strong>وغيرها</strong>"
		+ "</p>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>كما أن الشيخ عضوا في &nbsp;مجموعة من اللجان العلمية والجمعيات منها:</strong>"
		+ "</p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>"
		+ "<strong>_ عضو في مجلس إدارة الهيئة العالمية للعلماء المسلمين في رابطة العالم الإسلامي .</strong></p>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>- عضو في مجلس إدارة هيئة جائزة الأمير فيصل بن بندر لتحفيظ القرآن</strong></p>"
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>_ عضو في مجلس إدارة مؤسسة الشيخ محمد بن عثيمين الخيرية.</strong>" 
		+ "</p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>"
		+ "<strong>_ عضو في مجلس إدارة الجمعية العلمية للمصرفية الإسلامية. </strong>" 
		+ "</p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>" 
		+ "<strong>_ عضو في الجمعية الفقهية السعودية.</strong></p>" 
		+ "<p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'>"
		+ "<strong>- عضو اللجنة الإعلامية في التوعية في الحج.</strong>" + ". وغيرها</p>"
		+ "<p dir='RTL' style='text-align: justify;'><strong>كما للشيخ موقع بعدة لغات عالمية يمكن التواصل معه من خلاله" + " <a href='http://www.scholar-site.example/index.html'>"
		+ "<span dir='LTR' style='color:#ff0000;'>scholar-site.example</span></a></strong></p>";

			Intent i = new Intent(menu.this,page.class);
			i.putExtra("title", "عن الشيخ");
			i.putExtra("topic", about);
			startActivity(i);	finish();
			}});
	
	
	
	about_pro.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
		Intent i = new Intent(menu.this,about.class);
		startActivity(i);
		finish();
			}});
	
	// The menu stays open, so after the mail app or the error toast the user is back on the menu.
	contact.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
			sendEmail();
			}});
	
	
	favorite.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
		Intent i= new Intent(menu.this,favorite.class);
		startActivity(i);
		finish();
			}});
	
	note.setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View v) {
		Intent i= new Intent(menu.this,Notes.class);
		startActivity(i);
		finish();
			}});

	// This is called at the end of onCreate so the right-side slide animations replace the default
	// transition for opening this screen.
	overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
	
}

	/**
	 * super finishes the activity first, and the transition override must follow that finish to
	 * take effect; the left-side animations mirror the entry.
	 */
	@Override public void onBackPressed() { super.onBackPressed();
	overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out); }
	
	
	@Override public void onAttachedToWindow(){ 
	    super.onAttachedToWindow(); 
	    // The width set to MATCH_PARENT here is replaced by the 350 set below, while the height
	    // stays full screen.
	    this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); 
	    // A transparent background means only the menu layout itself is drawn.
	    this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    View view = getWindow().getDecorView();
	    WindowManager.LayoutParams lp = (WindowManager.LayoutParams)view.getLayoutParams();
	    // With top-left gravity, x and y are offsets from that corner, so -100 for both shifts the
	    // panel up and left past the edges. The width of 350 is in pixels, not density-independent
	    // units.
	    lp.gravity = Gravity.TOP | Gravity.LEFT;
	    lp.x = -100;
	    lp.y = -100;
	    lp.width = 350;
	    // updateViewLayout pushes the changed params to the already attached decor view; editing
	    // lp alone would not move or resize the window.
	    getWindowManager().updateViewLayout(view, lp); }
	
	private void sendEmail() { 
		
		// ACTION_SENDTO with a bare mailto URI limits matches to email handlers. The recipient,
		// subject and body travel as extras rather than in the URI.
		Intent intent = new Intent(Intent.ACTION_SENDTO).setData(new Uri.Builder().scheme("mailto").build())
				.putExtra(Intent.EXTRA_EMAIL,new String[]{"فضيلة الشيخ الدكتور : سالم الناصري <scholar@scholar-site.example>"})
				.putExtra(Intent.EXTRA_SUBJECT, "الموضوع") 
				.putExtra(Intent.EXTRA_TEXT, "محتوى الرسالة");
		
		// resolveActivity returns null when no installed activity matches the intent.
		ComponentName emailApp = intent.resolveActivity(getPackageManager());
		// the fallback activity means no real mail app can handle the intent
		ComponentName unsupportedAction = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
		// The if guards only the try block. When the check fails, or when starting the chooser
		// throws ActivityNotFoundException, control falls through to the toast. The return skips
		// the toast after a successful start.
		if (emailApp != null && !emailApp.equals(unsupportedAction))
		    try {
		        Intent chooser = Intent.createChooser(intent, "اختر وسيلة الارسال");
		        startActivity(chooser);
		        return;
		    }
		    catch (ActivityNotFoundException ex) {
		    }
		// The toast is shown long so the user has time to read that no email app is available.
		Toast.makeText(this, "لايوجد لديك تطبيقات ارسال بريد الكترونى", Toast.LENGTH_LONG).show();
			}

	
}
