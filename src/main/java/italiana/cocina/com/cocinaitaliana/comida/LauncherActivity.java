/*
 * Decides at startup whether the dish table still needs seeding, then hands off to MainActivity.
 * onCreate opens the DBhelper and reads the check record. If a record exists, it closes the
 * database and goes straight to MainActivity. Otherwise it starts InsertadorDatos, which shows a
 * progress dialog on the UI thread, inserts 58 dishes and one check record on a worker thread,
 * closes the database, and then dismisses the dialog and opens MainActivity. The llamadorDb,
 * cursorComprobacion and progressDialog fields are shared between the activity and the inner task,
 * so the database has to stay open from onCreate until doInBackground has finished.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;

/**
 * Entry activity that never stays on screen: both paths through onCreate end by starting
 * MainActivity and calling finish(), one at once and one after the background task completes.
 */
public class LauncherActivity extends ActionBarActivity {
    /**
     * Opened in onCreate. Which code closes it depends on the branch taken: onCreate closes it
     * when seeding is skipped, and doInBackground closes it once seeding ends.
     */
    DBhelper llamadorDb;
    /**
     * Result of leerComprobacion, kept as a field so the task can pass it on to
     * insertarDatosDePlatos without its own parameters.
     */
    Cursor cursorComprobacion;
    /**
     * Created in onPreExecute and dismissed in onPostExecute. Both run on the UI thread, so this
     * field is only touched from that thread.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);


        // Built with the application context, so no reference to this short-lived activity is
        // handed to the helper through its context argument.
        llamadorDb = new DBhelper(getApplicationContext());
        // Opened first because the check query and, on the seeding path, every later insert go
        // through this same helper.
        llamadorDb.abrir();
        // An empty cursor means no check record has been stored yet, as on a first launch or after
        // a launch whose seeding never reached its final step.
        cursorComprobacion = llamadorDb.leerComprobacion();

        // A stored check record means the dishes were already inserted
        if (cursorComprobacion.moveToFirst()) {
            // Closed here because no background task runs on this path. In the other branch the
            // task closes the helper after its inserts instead.
            llamadorDb.cerar();
            Intent i = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(i);

            // finish() removes the launcher from the back stack, so pressing Back in MainActivity
            // does not return to this screen.
            finish();

        } else {
            // The database is left open for the task. execute() is given no arguments because the
            // task reads the activity's fields directly.
            new InsertadorDatos().execute();
        }




    }


    /**
     * Seeds the dish table with 58 rows built from string resources, then stores the check record.
     * Row n passes imn, tn, pren, inn, porn, the f1 string and mn, in that order. For example, row
     * 3 sends im3, t3, pre3, in3, por3, f1 and m3. Every row uses the same f1 value as its sixth
     * argument. This runs on the AsyncTask worker thread, so it reads resources but must not touch
     * any views.
     */
    private void insertarDatosDePlatos(Cursor cursorComprobacion,DBhelper llamadorDb){
        llamadorDb.insertarRegistroPlatos(getString(R.string.im1), getString(R.string.t1), getString(R.string.pre1), getString(R.string.in1), getString(R.string.por1), getString(R.string.f1), getString(R.string.m1));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im2), getString(R.string.t2), getString(R.string.pre2), getString(R.string.in2), getString(R.string.por2), getString(R.string.f1), getString(R.string.m2));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im3), getString(R.string.t3), getString(R.string.pre3), getString(R.string.in3), getString(R.string.por3), getString(R.string.f1), getString(R.string.m3));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im4), getString(R.string.t4), getString(R.string.pre4), getString(R.string.in4), getString(R.string.por4), getString(R.string.f1), getString(R.string.m4));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im5), getString(R.string.t5), getString(R.string.pre5), getString(R.string.in5), getString(R.string.por5), getString(R.string.f1), getString(R.string.m5));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im6), getString(R.string.t6), getString(R.string.pre6), getString(R.string.in6), getString(R.string.por6), getString(R.string.f1), getString(R.string.m6));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im7), getString(R.string.t7), getString(R.string.pre7), getString(R.string.in7), getString(R.string.por7), getString(R.string.f1), getString(R.string.m7));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im8), getString(R.string.t8), getString(R.string.pre8), getString(R.string.in8), getString(R.string.por8), getString(R.string.f1), getString(R.string.m8));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im9), getString(R.string.t9), getString(R.string.pre9), getString(R.string.in9), getString(R.string.por9), getString(R.string.f1), getString(R.string.m9));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im10), getString(R.string.t10), getString(R.string.pre10), getString(R.string.in10), getString(R.string.por10), getString(R.string.f1), getString(R.string.m10));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im11), getString(R.string.t11), getString(R.string.pre11), getString(R.string.in11), getString(R.string.por11), getString(R.string.f1), getString(R.string.m11));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im12), getString(R.string.t12), getString(R.string.pre12), getString(R.string.in12), getString(R.string.por12), getString(R.string.f1), getString(R.string.m12));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im13), getString(R.string.t13), getString(R.string.pre13), getString(R.string.in13), getString(R.string.por13), getString(R.string.f1), getString(R.string.m13));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im14), getString(R.string.t14), getString(R.string.pre14), getString(R.string.in14), getString(R.string.por14), getString(R.string.f1), getString(R.string.m14));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im15), getString(R.string.t15), getString(R.string.pre15), getString(R.string.in15), getString(R.string.por15), getString(R.string.f1), getString(R.string.m15));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im16), getString(R.string.t16), getString(R.string.pre16), getString(R.string.in16), getString(R.string.por16), getString(R.string.f1), getString(R.string.m16));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im17), getString(R.string.t17), getString(R.string.pre17), getString(R.string.in17), getString(R.string.por17), getString(R.string.f1), getString(R.string.m17));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im18), getString(R.string.t18), getString(R.string.pre18), getString(R.string.in18), getString(R.string.por18), getString(R.string.f1), getString(R.string.m18));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im19), getString(R.string.t19), getString(R.string.pre19), getString(R.string.in19), getString(R.string.por19), getString(R.string.f1), getString(R.string.m19));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im20), getString(R.string.t20), getString(R.string.pre20), getString(R.string.in20), getString(R.string.por20), getString(R.string.f1), getString(R.string.m20));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im21), getString(R.string.t21), getString(R.string.pre21), getString(R.string.in21), getString(R.string.por21), getString(R.string.f1), getString(R.string.m21));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im22), getString(R.string.t22), getString(R.string.pre22), getString(R.string.in22), getString(R.string.por22), getString(R.string.f1), getString(R.string.m22));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im23), getString(R.string.t23), getString(R.string.pre23), getString(R.string.in23), getString(R.string.por23), getString(R.string.f1), getString(R.string.m23));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im24), getString(R.string.t24), getString(R.string.pre24), getString(R.string.in24), getString(R.string.por24), getString(R.string.f1), getString(R.string.m24));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im25), getString(R.string.t25), getString(R.string.pre25), getString(R.string.in25), getString(R.string.por25), getString(R.string.f1), getString(R.string.m25));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im26), getString(R.string.t26), getString(R.string.pre26), getString(R.string.in26), getString(R.string.por26), getString(R.string.f1), getString(R.string.m26));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im27), getString(R.string.t27), getString(R.string.pre27), getString(R.string.in27), getString(R.string.por27), getString(R.string.f1), getString(R.string.m27));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im28), getString(R.string.t28), getString(R.string.pre28), getString(R.string.in28), getString(R.string.por28), getString(R.string.f1), getString(R.string.m28));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im29), getString(R.string.t29), getString(R.string.pre29), getString(R.string.in29), getString(R.string.por29), getString(R.string.f1), getString(R.string.m29));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im30), getString(R.string.t30), getString(R.string.pre30), getString(R.string.in30), getString(R.string.por30), getString(R.string.f1), getString(R.string.m30));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im31), getString(R.string.t31), getString(R.string.pre31), getString(R.string.in31), getString(R.string.por31), getString(R.string.f1), getString(R.string.m31));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im32), getString(R.string.t32), getString(R.string.pre32), getString(R.string.in32), getString(R.string.por32), getString(R.string.f1), getString(R.string.m32));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im33), getString(R.string.t33), getString(R.string.pre33), getString(R.string.in33), getString(R.string.por33), getString(R.string.f1), getString(R.string.m33));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im34), getString(R.string.t34), getString(R.string.pre34), getString(R.string.in34), getString(R.string.por34), getString(R.string.f1), getString(R.string.m34));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im35), getString(R.string.t35), getString(R.string.pre35), getString(R.string.in35), getString(R.string.por35), getString(R.string.f1), getString(R.string.m35));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im36), getString(R.string.t36), getString(R.string.pre36), getString(R.string.in36), getString(R.string.por36), getString(R.string.f1), getString(R.string.m36));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im37), getString(R.string.t37), getString(R.string.pre37), getString(R.string.in37), getString(R.string.por37), getString(R.string.f1), getString(R.string.m37));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im38), getString(R.string.t38), getString(R.string.pre38), getString(R.string.in38), getString(R.string.por38), getString(R.string.f1), getString(R.string.m38));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im39), getString(R.string.t39), getString(R.string.pre39), getString(R.string.in39), getString(R.string.por39), getString(R.string.f1), getString(R.string.m39));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im40), getString(R.string.t40), getString(R.string.pre40), getString(R.string.in40), getString(R.string.por40), getString(R.string.f1), getString(R.string.m40));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im41), getString(R.string.t41), getString(R.string.pre41), getString(R.string.in41), getString(R.string.por41), getString(R.string.f1), getString(R.string.m41));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im42), getString(R.string.t42), getString(R.string.pre42), getString(R.string.in42), getString(R.string.por42), getString(R.string.f1), getString(R.string.m42));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im43), getString(R.string.t43), getString(R.string.pre43), getString(R.string.in43), getString(R.string.por43), getString(R.string.f1), getString(R.string.m43));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im44), getString(R.string.t44), getString(R.string.pre44), getString(R.string.in44), getString(R.string.por44), getString(R.string.f1), getString(R.string.m44));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im45), getString(R.string.t45), getString(R.string.pre45), getString(R.string.in45), getString(R.string.por45), getString(R.string.f1), getString(R.string.m45));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im46), getString(R.string.t46), getString(R.string.pre46), getString(R.string.in46), getString(R.string.por46), getString(R.string.f1), getString(R.string.m46));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im47), getString(R.string.t47), getString(R.string.pre47), getString(R.string.in47), getString(R.string.por47), getString(R.string.f1), getString(R.string.m47));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im48), getString(R.string.t48), getString(R.string.pre48), getString(R.string.in48), getString(R.string.por48), getString(R.string.f1), getString(R.string.m48));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im49), getString(R.string.t49), getString(R.string.pre49), getString(R.string.in49), getString(R.string.por49), getString(R.string.f1), getString(R.string.m49));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im50), getString(R.string.t50), getString(R.string.pre50), getString(R.string.in50), getString(R.string.por50), getString(R.string.f1), getString(R.string.m50));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im51), getString(R.string.t51), getString(R.string.pre51), getString(R.string.in51), getString(R.string.por51), getString(R.string.f1), getString(R.string.m51));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im52), getString(R.string.t52), getString(R.string.pre52), getString(R.string.in52), getString(R.string.por52), getString(R.string.f1), getString(R.string.m52));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im53), getString(R.string.t53), getString(R.string.pre53), getString(R.string.in53), getString(R.string.por53), getString(R.string.f1), getString(R.string.m53));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im54), getString(R.string.t54), getString(R.string.pre54), getString(R.string.in54), getString(R.string.por54), getString(R.string.f1), getString(R.string.m54));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im55), getString(R.string.t55), getString(R.string.pre55), getString(R.string.in55), getString(R.string.por55), getString(R.string.f1), getString(R.string.m55));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im56), getString(R.string.t56), getString(R.string.pre56), getString(R.string.in56), getString(R.string.por56), getString(R.string.f1), getString(R.string.m56));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im57), getString(R.string.t57), getString(R.string.pre57), getString(R.string.in57), getString(R.string.por57), getString(R.string.f1), getString(R.string.m57));
        llamadorDb.insertarRegistroPlatos(getString(R.string.im58), getString(R.string.t58), getString(R.string.pre58), getString(R.string.in58), getString(R.string.por58), getString(R.string.f1), getString(R.string.m58));
        // Written after all 58 dish inserts, so the check record is stored only once every call
        // above has returned without throwing. onCreate looks for this record on later launches to
        // skip seeding.
        llamadorDb.insertarRegistrosComprobacion("comprobacion");

    }




    /**
     * Runs the seeding off the UI thread behind a progress dialog, then moves on to MainActivity.
     * As a non-static inner class, it reads the activity's fields and calls its methods directly,
     * and it keeps the activity reachable until the task completes.
     */
    class InsertadorDatos extends AsyncTask<Object, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LauncherActivity.this);
            progressDialog.setMessage(getString(R.string.insert_datos));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            insertarDatosDePlatos(cursorComprobacion,llamadorDb);
            // Closed here, before onPostExecute runs, because nothing after seeding uses this
            // helper. The closing happens on the same thread that did the inserts.
            llamadorDb.cerar();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed before finish() so the dialog does not outlive the activity window it was
            // created for.
            progressDialog.dismiss();

            Intent miIntent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(miIntent);
            // As on the fast path, finishing keeps the launcher off the back stack once
            // MainActivity is open.
            finish();
        }
    }



}
