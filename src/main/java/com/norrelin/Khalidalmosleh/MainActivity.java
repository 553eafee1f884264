/*
 * Main screen that wires seven buttons to navigation actions. Two buttons open show_all with the
 * same extras except the "id" value. One opens page with a fixed Arabic HTML text and a title.
 * Three others start about, menu and index with no extras, and the contact button runs sendEmail.
 * sendEmail builds a mailto SENDTO intent and opens a chooser only when some app other than the
 * platform fallback can handle it; otherwise it shows a toast.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls, since the lookups search the
		// inflated layout; run earlier, they would return null and attaching the listeners would
		// throw.
		setContentView(R.layout.activity_main);
		
		
		// Each id must exist in activity_main; a missing one yields null and a
		// NullPointerException when its listener is attached below.
		final Button declaim = (Button) findViewById(R.id.declaim);
		final Button session = (Button) findViewById(R.id.session);
		final Button about_d = (Button) findViewById(R.id.about_d);
		final Button home = (Button) findViewById(R.id.home);
		final Button menu = (Button) findViewById(R.id.menu);
		final Button contact = (Button) findViewById(R.id.contact);
		final Button about = (Button) findViewById(R.id.about);
		
		contact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				sendEmail();
				
			}
		});
		
		declaim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// show_all receives the request as separate extras: a base URL ending in "?" and
				// the action, id, type and lang values; this handler and the session handler below
				// differ only in id ("329" here, "92" there).
				Intent i = new Intent(MainActivity.this, show_all.class);
				i.putExtra("url", "http://www.scholar.example/ar/xml.php?");
				i.putExtra("action", "section");
				i.putExtra("id", "329");
				i.putExtra("type", "voic");
				i.putExtra("lang", "ar");
				startActivity(i);
			}
		});
		session.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainActivity.this, show_all.class);
				i.putExtra("url", "http://www.scholar.example/ar/xml.php?");
				i.putExtra("action", "section");
				i.putExtra("id", "92");
				i.putExtra("type", "voic");
				i.putExtra("lang", "ar");
				startActivity(i);
			}
		});
		about_d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The text is right-to-left HTML markup handed to page as the "topic" extra
				// alongside a "title" extra; it uses &quot; entities and single-quoted attributes
				// so the Java literal needs no escaped double quotes.
				String about = "<h2 dir='RTL'>من هو الشيخ</h2><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>الشيخ الأستاذ الدكتور/ سامي الراشد، المشرف العام على فرع الرئاسة العامة للبحوث العلمية والإفتاء بالقصيم، وأستاذ الفقه في كلية الشريعة في جامعة القصيم.</strong></p><p dir='RTL' style='margin-right:3.75pt;'><span style='color:#ff0000;'><strong>له مجموعة من المؤلفات من أبرزها:</strong></span></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>&quot;الأطعمة المعدلة وراثياً - رؤية شرعية&quot;، &quot;رؤية شرعية في تحديد سن ابتداء الزواج&quot;، &quot;هدايا العمال والموظفين ضوابطها وتطبيقاتها المعاصرة&quot;،&quot;إخبار الطبيب أحد الزوجين بنتائج الفحوص الطبية للآخر - رؤية شرعية&quot;، &quot;التسويق الشبكي رؤية شرعية&quot;، &quot;النوازل الفقهية عند الشيخ ابن عثيمين - دراسة تأصيلية تطبيقية&quot;،&quot;الحلول المقترحة لحل مشكلة الأراضي البيضاء - رؤية شرعية&quot;، &quot;أحكام الإحداد&quot;، شرح &quot;العقيد الواسطية&quot; من كلام شيخ الإسلام ابن تيمية، تحقيق: شرح منظومة &quot;القواعد الفقهية&quot; للشيخ السعدي،&quot;الأطعمة المعدلة وراثياً - رؤية شرعية&quot;، &quot;رؤية شرعية في تحديد سن ابتداء الزواج&quot;، &quot;شرح العقيدة الطحاوية&quot;، &quot;شرح الورقات في أصول الفقه&quot;، &quot;حصاد المنابر&quot;.</strong></p><p dir='RTL' style='margin-right:3.75pt;'><span style='color:#ff0000;'><strong>&nbsp;كما له مشاركات في مجموعة من المؤتمرات والندوات منها:</strong></span></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>1_ الدورة التاسعة عشرة للمجمع الفقهي الإسلامي التابع لرابطة العالم الإسلامي المنعقدة في مكة المكرمة، المملكة العربية السعودية، شوال عام 1428هـ.</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>2- المؤتمر الدولي الثاني لتطوير البحث العلمي، مصر - طنطا، 1430هـ</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>3- مؤتمر علماء الشريعة ، دول مجلس التعاون، 1430.</strong>. <strong>وغيرها</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>كما أن الشيخ عضوا في &nbsp;مجموعة من اللجان العلمية والجمعيات منها:</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>_ عضو في مجلس إدارة الهيئة العالمية للعلماء المسلمين في رابطة العالم الإسلامي .</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>- عضو في مجلس إدارة هيئة جائزة الأمير فيصل بن بندر لتحفيظ القرآن</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>_ عضو في مجلس إدارة مؤسسة الشيخ محمد بن عثيمين الخيرية.</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>_ عضو في مجلس إدارة الجمعية العلمية للمصرفية الإسلامية. </strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>_ عضو في الجمعية الفقهية السعودية.</strong></p><p dir='RTL' style='margin-right: 3.75pt; text-align: justify;'><strong>- عضو اللجنة الإعلامية في التوعية في الحج.</strong>. وغيرها</p><p dir='RTL' style='text-align: justify;'><strong>كما للشيخ موقع بعدة لغات عالمية يمكن التواصل معه من خلاله <a href='http://www.scholar.example/index.html'><span dir='LTR' style='color:#ff0000;'>scholar.example</span></a></strong></p>";

				Intent i = new Intent(MainActivity.this, page.class);
				i.putExtra("title", "عن الشيخ");
				i.putExtra("topic", about);
				startActivity(i);
			}
		});
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A local Button is also named about, but about.class is a class literal, so the
				// name resolves to a type, the activity class about, not the variable.
				Intent i = new Intent(MainActivity.this, about.class);
				startActivity(i);
			}
		});
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			
				// As above, menu.class names the menu activity class, not the local Button called
				// menu.
				Intent i = new Intent(MainActivity.this, menu.class);
				startActivity(i);
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(MainActivity.this, index.class);
				startActivity(i);
			}
		});
	

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflating into the given menu and returning true makes the menu display; returning false
		// would hide it.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed here without any action; every other item goes to the
		// default handling in super.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	

	private void sendEmail() {
	    // A bare mailto: URI with no address limits ACTION_SENDTO resolution to apps that handle
	    // mailto; the recipient comes from EXTRA_EMAIL instead.
	    Uri uriText = new Uri.Builder()
	        .scheme("mailto")
	        .build();
	    Intent emailIntent = new Intent(Intent.ACTION_SENDTO)
	    .setData(uriText)
	    .putExtra(Intent.EXTRA_EMAIL, new String[]{"فضيلة الشيخ الدكتور : سامي الراشد <contact@scholar.example>"})
	    .putExtra(Intent.EXTRA_SUBJECT, "الموضوع")
	    .putExtra(Intent.EXTRA_TEXT, "محتوى الرسالة");

	    // resolveActivity returns null when nothing handles the intent, and on some devices it
	    // returns the platform fallback component instead, so that component is also treated as
	    // having no email app.
	    ComponentName emailApp = emailIntent.resolveActivity(getPackageManager());
	    ComponentName unsupportedAction = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
	    if (emailApp != null && !emailApp.equals(unsupportedAction))
	        try {
	            // The chooser lets the user pick among several mail apps each time; if starting it
	            // still throws ActivityNotFoundException, control leaves the if and reaches the
	            // toast.
	            Intent chooser = Intent.createChooser(emailIntent, "اختر وسيلة الارسال");
	            startActivity(chooser);
	            return;
	        }
	        catch (ActivityNotFoundException e) {
	            // fall through to the toast below
	        }
	    
	    // Reached when no app resolved, when only the fallback resolved, or when starting the
	    // chooser failed; the successful path returns before this.
	    Toast.makeText(this, "لايوجد لديك تطبيقات ارسال بريد الكترونى", Toast.LENGTH_LONG).show();
	}
}
