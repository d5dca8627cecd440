/*
 * Loads a mock-test index from a JSON file and lists one entry per test, opening GiveQuiz_Activity
 * for the tapped one. onCreate shows the loading message, starts DownloadTestList and attaches the
 * click listener at once. The list stays hidden until onPostExecute reads "count", fills qList
 * with labels and installs an ArrayAdapter. The listener reads the same qList by position and
 * turns its label into the quiz file name passed as the "test" extra.
 */
package com.rajat.nimcet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity {

    ListView quizList;
    TextView msg;
    /**
     * Null until a count parses; the list is hidden until then, so clicks only happen after it is
     * filled.
     */
    ArrayList<String> qList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        quizList=findViewById(R.id.list);
        msg=findViewById(R.id.msg);

        msg.setVisibility(View.VISIBLE);
        quizList.setVisibility(View.GONE);

        new DownloadTestList().execute();

    quizList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id)
        {
            Intent intent=new Intent(QuizActivity.this,GiveQuiz_Activity.class);
            // Spaces removed and ".json" appended: "Mock Test 3" becomes "MockTest3.json", which
            // GiveQuiz_Activity appends to its base URL.
            intent.putExtra("test",qList.get(position).replaceAll(" ","")+".json");
            startActivity(intent);
        }
    });
    }

    private class DownloadTestList extends AsyncTask<String, Void, String> {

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

                // Same base URL source as GiveQuiz_Activity, with the fixed index file name.
                String url=System.getProperty("quiz.files.url", "https://quiz-files.example/")+"dummy.json";

            System.out.print("new url " + url);

            HttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
            HttpGet httpget = new HttpGet(url);
            String resp = "";

            try {

                HttpResponse httpresponse = httpclient.execute(httpget);

                HttpEntity respEntity = httpresponse.getEntity();

                InputStream input = respEntity.getContent();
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
            // Empty on failure, which makes the JSONObject constructor throw and shows the toast.
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            Log.i("res", result);

            try {

                JSONObject jObject = new JSONObject(result);

                // A missing or non-numeric count throws here and lands in the catch.
                int count=jObject.getInt("count");

                qList=new ArrayList<String>();

                // Labels run from count down to 1: count 3 gives Mock Test 3, 2, 1, so position 0
                // opens MockTest3.json. A count of 0 or less leaves the list empty, yet it is
                // still shown.
                while(count>=1)
                {
                    qList.add("Mock Test "+count);
                    count--;
                }

                quizList.setAdapter(new ArrayAdapter<String>(QuizActivity.this, android.R.layout.simple_list_item_1, qList));
                msg.setVisibility(View.GONE);
                quizList.setVisibility(View.VISIBLE);

            } catch (Exception e) {

                // Unlike GiveQuiz_Activity, the exception is neither printed nor logged here.
                Toast.makeText(QuizActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Joins lines without terminators, the same as the quiz download.
         */
        private StringBuilder inputStreamToString(InputStream is) {
            String rLine = "";
            StringBuilder answer = new StringBuilder();

            // Wrap a BufferedReader around the InputStream
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            // Read response until the end
            try {
                while ((rLine = rd.readLine()) != null) {
                    answer.append(rLine);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return answer;
        }
    }
}
