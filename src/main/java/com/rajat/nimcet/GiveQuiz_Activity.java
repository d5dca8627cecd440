/*
 * Fetches one quiz file, named by the "test" intent extra, and shows its multiple-choice questions
 * in a list where each row locks after one pick. onCreate shows the loading message and starts
 * DownloadQuestions. Its doInBackground reads the whole HTTP body into a string. Then
 * onPostExecute, back on the main thread, parses it into qList and only then installs
 * QuestionAdapter and swaps the message for the list. The adapter reads the shared qList by
 * position, and each QuestionGetset keeps the chosen option's view id so rows rebuilt on scroll
 * redraw their answered state.
 */
package com.rajat.nimcet;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user1.nimcet.GetterSetter.QuestionGetset;
import com.nishant.math.MathView;

import io.nano.tex.LaTeX;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class GiveQuiz_Activity extends AppCompatActivity {

    ListView quizList;
    TextView msg;

    /**
     * Set from the "test" extra and appended to the base URL; a missing extra makes getStringExtra
     * return null, which string concatenation turns into a URL ending in "null".
     */
    String test="";

    /**
     * Null until onPostExecute parses a response, so QuestionAdapter, whose getCount calls
     * qList.size(), is only created after that.
     */
    ArrayList<QuestionGetset> qList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_quiz_);

        LaTeX.instance().init(getApplicationContext());
        test=getIntent().getStringExtra("test");
        quizList=findViewById(R.id.list);
        msg=findViewById(R.id.msg);

        // Loading state: the message stays up and the list hidden until a response parses; on
        // failure it stays that way and only a toast appears.
        msg.setVisibility(View.VISIBLE);
        quizList.setVisibility(View.GONE);

        new DownloadQuestions().execute();
    }

    private class DownloadQuestions extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

    protected String addLocationToUrl(String url) {
        if (!url.endsWith("?"))
            url += "?";


        return url;
    }

        @Override
        protected String doInBackground(String... params) {

            // The base comes from the quiz.files.url system property, else the default; with test
            // "MockTest3.json" the request goes to the base followed by MockTest3.json.
            String url=System.getProperty("quiz.files.url", "https://quiz-files.example/")+test;


            System.out.print("new url " + url);

            // A fresh client per call, shut down in the finally block whether or not the request
            // succeeded.
            HttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
            HttpGet httpget = new HttpGet(url);
            String resp = "";

            try {

                HttpResponse httpresponse = httpclient.execute(httpget);

                HttpEntity respEntity = httpresponse.getEntity();

                InputStream input = respEntity.getContent();
                // If readLine fails partway, inputStreamToString swallows the error and returns
                // the text read so far.
                resp = inputStreamToString(input).toString();

                System.out.println("Returned Json object hello " + resp);

            } catch (ClientProtocolException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();
            } finally {
                // One client per request: closing it releases its connection.
                httpclient.getConnectionManager().shutdown();
            }
            // Stays "" when the request throws; new JSONObject("") in onPostExecute then throws,
            // so the failure surfaces as the toast.
            return resp;
        }

        @Override
        protected void onPostExecute(String s) {

            Log.i("res", s);

            try {

                // Expected shape: an object whose "questions" array holds objects with string keys
                // que, o1 to o4, ans and exp.
                JSONObject jObject = new JSONObject(s);

                // Replaced before the loop; if any element lacks a key, getString throws, the
                // adapter is never set and the list stays hidden.
                qList=new ArrayList<QuestionGetset>();

                JSONArray questions=jObject.getJSONArray("questions");

                for(int i=0;i<questions.length();i++)
                {

                    JSONObject jobj=questions.getJSONObject(i);

                    QuestionGetset qg=new QuestionGetset();
                    qg.setQuestion(jobj.getString("que"));
                    qg.setO1(jobj.getString("o1"));
                    qg.setO2(jobj.getString("o2"));
                    qg.setO3(jobj.getString("o3"));
                    qg.setO4(jobj.getString("o4"));
                    qg.setAns(jobj.getString("ans"));
                    qg.setExplain(jobj.getString("exp"));
                    qList.add(qg);

                }

                // Set only after every question parsed, since getCount reads qList.size().
                quizList.setAdapter(new QuestionAdapter());
                msg.setVisibility(View.GONE);
                quizList.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(GiveQuiz_Activity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * readLine strips line terminators, so lines are joined with no newlines; for JSON that
         * only drops whitespace between tokens.
         */
        private StringBuilder inputStreamToString(InputStream is) {
            String line = "";
            StringBuilder total = new StringBuilder();

            // Wrap a BufferedReader around the InputStream
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            // Read response until the end
            try {
                while ((line = rd.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return total;
        }
    }

    public class QuestionAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return qList.size();
        }

        @Override
        public Object getItem(int i) {
            // getView reads qList by index itself, so no item object is exposed here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and the recycled view parameter is ignored, so
            // listeners and colours start fresh each time and are rebuilt from the stored answer
            // below.
            View v= inflater.inflate(R.layout.show_question_layout, null);

            MathView qes=v.findViewById(R.id.question);
            final TextView explain=v.findViewById(R.id.explain);
            final RadioGroup rg=v.findViewById(R.id.rg);
            final RadioButton o1=v.findViewById(R.id.o1);
            final RadioButton o2=v.findViewById(R.id.o2);
            final RadioButton o3=v.findViewById(R.id.o3);
            final RadioButton o4=v.findViewById(R.id.o4);

            // Hidden by default; it appears only once this row's question has an answer.
            explain.setVisibility(View.GONE);

            // getSelectedAns holds the checked RadioButton's view id, with View.NO_ID meaning
            // unanswered. An answered row scrolled back into view is redrawn locked.
            if(qList.get(i).getSelectedAns()!=View.NO_ID)
            {
                // The row comes from the same layout, so a stored id such as R.id.o2 resolves to
                // the matching button in this new view.
                RadioButton selected=v.findViewById(qList.get(i).getSelectedAns());
                selected.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.red));
                int n=-1;

                // Maps ans "1" to "4" onto 0 to 3; any other value leaves n at -1 and no option
                // turns green. For ans "3", n becomes 2 and o3 is coloured.
                switch (qList.get(i).getAns())
                {
                    case "1":
                        n=0;
                        break;

                    case "2":
                        n=1;
                        break;

                    case "3":
                        n=2;
                        break;

                    case "4":
                        n=3;
                        break;
                }

                // Green is applied after red, so when the stored pick is the correct option its
                // red is overwritten and it shows green.
                switch (n)
                {
                    case 0:
                        o1.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                        break;

                    case 1:
                        o2.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                        break;

                    case 2:
                        o3.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                        break;

                    case 3:
                        o4.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                        break;
                }

                // Disabling all four keeps the first answer final; the RadioGroup's checked state
                // itself isn't restored, only colours and enablement.
                o1.setEnabled(false);
                o2.setEnabled(false);
                o3.setEnabled(false);
                o4.setEnabled(false);

                explain.setVisibility(View.VISIBLE);
            }

            // Registered after the restore block, which checks no button, so it does not fire
            // during redraw.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Recorded on the shared question object so the next getView for this position
                    // redraws the row as answered.
                    qList.get(i).setSelectedAns(checkedId);

                    // v is the row view here; the pick is marked red first, and the switch below
                    // paints the correct option green, overriding red when they coincide.
                    RadioButton selected=v.findViewById(checkedId);
                    selected.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.red));

                    // An ans outside "1" to "4" matches no case, leaving only the red pick.
                    switch (qList.get(i).getAns())
                    {
                        case "1":
                            o1.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                            break;

                        case "2":
                            o2.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                            break;

                        case "3":
                            o3.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                            break;

                        case "4":
                            o4.setBackgroundColor(GiveQuiz_Activity.this.getResources().getColor(R.color.green));
                            break;
                    }

                    o1.setEnabled(false);
                    o2.setEnabled(false);
                    o3.setEnabled(false);
                    o4.setEnabled(false);

                    explain.setVisibility(View.VISIBLE);
                }
            });

            // Setting text does not change which button is checked, so filling texts after
            // attaching the listener does not trigger it.
            qes.setText(qList.get(i).getQuestion());
            o1.setText(qList.get(i).getO1());
            o2.setText(qList.get(i).getO2());
            o3.setText(qList.get(i).getO3());
            o4.setText(qList.get(i).getO4());

            // Only reachable once explain is visible, that is, after the question is answered.
            explain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The click's v parameter shadows the row view; the dialog layout is inflated
                    // fresh and a new dialog built on every tap.
                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(GiveQuiz_Activity.this);
                    View mView = layoutInflaterAndroid.inflate(R.layout.explain_layout, null);
                    AlertDialog dialog = new AlertDialog.Builder(GiveQuiz_Activity.this).create();
                    dialog.setView(mView);

                    MathView exp = mView.findViewById(R.id.exp);
                    exp.setText(qList.get(i).getExplain());

                    dialog.show();

                }

            });

            return v;
        }
    }
}
