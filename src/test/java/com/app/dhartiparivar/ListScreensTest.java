package com.app.dhartiparivar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dhartiparivar.API.AppConstant;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each list screen, opened from the home screen, against a server on 127.0.0.1 that the app
 * reaches through the JVM's proxy setting, as it reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /** Bodies by API call; matrimony_detail by "matrimony_detail:" + the posted mat_id. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The server answers only once this is open. */
    private volatile CountDownLatch answering = new CountDownLatch(0);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            try {
                answering.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Matcher id = Pattern.compile("mat_id=(\\w*)").matcher(body);
            String answer = answers.get(path.replace("/app_api/", "") + (id.find() ? ":" + id.group(1) : ""));
            byte[] bytes = answer == null ? new byte[0] : answer.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void membersListShowsEachMemberAndBackCloses() throws Exception {
        answers.put("member_list", "{'success':'True','member_list':["
                + "{'mem_name':'Asha Patel','mobile_no':'9800000001','village_name':'Rampur','samaj':'Kadva','society_name':'A,B'},"
                + "{'mem_name':'Bhavin Shah','mobile_no':'9800000002','village_name':'Navagam','samaj':'Leuva','society_name':'C'}]}");
        Activity screen = fromHome(R.id.btn_members);

        assertEquals("GET /app_api/member_list ", requests.get(0));
        assertRow(screen, R.id.members_list, 0, R.id.txt_name, "Asha Patel", R.id.txt_mobile, "9800000001",
                R.id.txt_village, "Rampur", R.id.txt_samaj, "સમાજ:-Kadva");
        assertRow(screen, R.id.members_list, 1, R.id.txt_name, "Bhavin Shah", R.id.txt_samaj, "સમાજ:-Leuva");
        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void executiveMembersShowDesignationAndBusinessAddressOnSeparateLines() throws Exception {
        answers.put("business_member_list", "{'success':'True','business_member_list':["
                + "{'mem_name':'Harish','mobile_no':'981','village_name':'Rampur','society_name':'Shanti Nagar',"
                + "'designation':'Pramukh','business_add':'Shop 4,Main Road,Rampur'},"
                + "{'mem_name':'Nita','mobile_no':'982','village_name':'Navagam','society_name':'Gokul',"
                + "'designation':'Mantri','business_add':'Station Road'}]}");
        Activity screen = fromHome(R.id.btn_business_members);

        assertEquals("GET /app_api/business_member_list ", requests.get(0));
        assertRow(screen, R.id.members_list, 0, R.id.txt_name, "Harish", R.id.txt_mobile, "981",
                R.id.txt_village, "Rampur", R.id.txt_address, "Shanti Nagar", R.id.txt_designation, "હોદ્દો : Pramukh",
                R.id.txt_bus_address, "Shop 4\nMain Road\nRampur");
        assertRow(screen, R.id.members_list, 1, R.id.txt_name, "Nita", R.id.txt_bus_address, "Station Road");
    }

    @Test
    public void matrimonyCardsShowProfilesAndATapOpensThatProfile() throws Exception {
        answers.put("matrimony_list", "{'success':'True','matrimony_list':[" + profile("1", "Kiran", "1") + ","
                + profile("2", "Priya", "2") + "]}");
        answers.put("matrimony_detail:2", "{'success':'True','matrimony_detail':[" + profile("2", "Priya", "2") + "]}");
        Activity screen = fromHome(R.id.btn_matrimony);

        assertTrue(requests.get(0).startsWith("POST /app_api/matrimony_list "));
        assertRow(screen, R.id.matrimony_list, 0, R.id.txt_name, "Kiran", R.id.txt_mobile, "ઉંમર:Kiran-age",
                R.id.txt_village, "શિક્ષણ:Kiran-education", R.id.txt_address, "આવક:Kiran-income",
                R.id.txt_native, "મૂળ વતન:Kiran-native");
        assertRow(screen, R.id.matrimony_list, 1, R.id.txt_name, "Priya");
        awaitRequest("GET /uploads/user-image/Kiran.png ");

        row(screen, R.id.matrimony_list, 1).performClick();
        assertEquals("2", AppConstant.Mat_id);
        Activity detail = Screens.startedFrom(screen);
        awaitResponse();
        assertEquals("Priya", text(detail.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void matrimonyProfileSendsMatIdAndShowsEveryField() throws Exception {
        answers.put("matrimony_detail:7", "{'success':'True','matrimony_detail':[" + profile("7", "Priya", "2") + "]}");
        answers.put("matrimony_detail:8", "{'success':'True','matrimony_detail':[" + profile("8", "Kiran", "1") + "]}");

        AppConstant.Mat_id = "7";
        View shown = detail();
        assertTrue(requests.get(0).matches("POST /app_api/matrimony_detail .*\\bmat_id=7\\b.*"));
        String[] expected = {"Priya", "જાતિ :- સ્ત્રી", "ઉંમર :- Priya-age", "જન્મતારીખ  :- Priya-dob",
            "ઊંચાઈ :- Priya-height", "વજન  :- Priya-weight", "શિક્ષણ :- Priya-education", "આવક :-Priya-income",
            "આવક સ્ત્રોત :- Priya-income_source", "કુટુંબ આવક :- Priya-family_income", "વતની :- Priya-native",
            "મોસાળ  :- Priya-mosal", "વર્તમાન રહેવાસી :- Priya-cur_resident", "કાયમી રહેવાસી :- Priya-per_address",
            "ટીકા :- Priya-remark"};
        int[] views = {R.id.txt_name, R.id.txt_gender, R.id.txt_age, R.id.txt_dob, R.id.txt_height, R.id.txt_weight,
            R.id.txt_education, R.id.txt_income, R.id.txt_income_source, R.id.txt_family_income, R.id.txt_native,
            R.id.txt_mosal, R.id.txt_cur_resident, R.id.txt_per_address, R.id.txt_remark};
        for (int i = 0; i < views.length; i++) {
            assertEquals(expected[i], text(shown, views[i]));
        }
        awaitRequest("GET /uploads/user-image/Priya.png ");

        AppConstant.Mat_id = "8";
        assertEquals("જાતિ :- પુરુષ", text(detail(), R.id.txt_gender));

        // Back before the answer: the answer that comes after the screen is gone must not crash.
        answering = new CountDownLatch(1);
        ActivityController<MatrimonyDetailActivity> left = Robolectric.buildActivity(MatrimonyDetailActivity.class).setup();
        left.get().findViewById(R.id.img_back).performClick();
        left.pause().stop().destroy();
        answering.countDown();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void businessCardTapOpensThatBusinessInADialogThatCloses() throws Exception {
        answers.put("business_list", "{'success':'True','business_list':[" + business("Hardware") + ","
                + business("Tailors") + "]}");
        Activity screen = fromHome(R.id.btn_business);

        assertTrue(requests.get(0).startsWith("POST /app_api/business_list "));
        assertRow(screen, R.id.business_list, 0, R.id.txt_name, "Hardware");
        assertRow(screen, R.id.business_list, 1, R.id.txt_name, "Tailors");
        awaitRequest("GET /uploads/user-image/Hardware.png ");

        row(screen, R.id.business_list, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertEquals("Hardware", text(shown, R.id.txt_name));
        assertEquals("Hardware-person", text(shown, R.id.txt_person_name));
        assertEquals("Hardware-mob ,Hardware-phone", text(shown, R.id.txt_phone));
        assertEquals("Hardware-email", text(shown, R.id.txt_email));
        assertEquals("Hardware-address", text(shown, R.id.txt_address));
        assertEquals("Hardware-website", text(shown, R.id.txt_website));
        shown.findViewById(R.id.txt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyListClosesItsProgressAndShowsNoRowsOnAFailedAnswerABadBodyOrNoServer() throws Exception {
        int[] controls = {R.id.btn_members, R.id.btn_business_members, R.id.btn_matrimony, R.id.btn_business};
        int[] lists = {R.id.members_list, R.id.members_list, R.id.matrimony_list, R.id.business_list};
        String[] calls = {"member_list", "business_member_list", "matrimony_list", "business_list"};
        for (String answer : new String[] {"{'success':'true','%s':[]}", "<html>not json</html>", null}) {
            if (answer == null) {
                server.stop(0);
            }
            for (int i = 0; i < controls.length; i++) {
                if (answer != null) {
                    answers.put(calls[i], String.format(answer, calls[i]));
                }
                Activity screen = fromHome(controls[i]);
                assertNull(((RecyclerView) screen.findViewById(lists[i])).getAdapter());
                assertFalse(screen.isFinishing());
            }
        }
    }

    /** Opens a list screen by its home control, and waits for the server's answer. */
    private static Activity fromHome(int control) throws Exception {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.findViewById(control).performClick();
        Activity screen = Screens.startedFrom(home);
        awaitResponse();
        return screen;
    }

    private static View detail() throws Exception {
        Activity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MatrimonyDetailActivity.class));
        awaitResponse();
        return screen.getWindow().getDecorView();
    }

    private static void awaitResponse() throws InterruptedException {
        Dialog progress = Screens.awaitProgress();
        assertFalse("the progress dialog stays", progress instanceof ProgressDialog && progress.isShowing());
    }

    private void awaitRequest(String request) throws InterruptedException {
        for (int i = 0; i < 200 && !requests.contains(request); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(request + " not in " + requests, requests.contains(request));
    }

    private static View row(Activity screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asserts the texts of one row: pairs of a view id and its text. */
    private static void assertRow(Activity screen, int list, int position, Object... idsAndTexts) {
        assertEquals(2, ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount());
        View row = row(screen, list, position);
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(row, (Integer) idsAndTexts[i]));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A matrimony profile whose every field but mat_id and gender is the name and the key. */
    private static String profile(String id, String name, String gender) {
        StringBuilder json = new StringBuilder("{'mat_id':'" + id + "','mat_name':'" + name + "','gender':'" + gender
                + "','image':'" + name + ".png'");
        for (String key : new String[] {"age", "dob", "height", "weight", "education", "income", "income_source",
            "family_income", "native", "mosal", "cur_resident", "per_address", "remark"}) {
            json.append(",'").append(key).append("':'").append(name).append('-').append(key).append('\'');
        }
        return json.append('}').toString();
    }

    private static String business(String name) {
        return "{'bus_name':'" + name + "','bus_person_name':'" + name + "-person','mob_no_1':'" + name + "-mob',"
                + "'phone_no':'" + name + "-phone','email':'" + name + "-email','address':'" + name + "-address',"
                + "'website':'" + name + "-website','vis_card':'" + name + ".png'}";
    }
}
