package com.lannevan.typoramatextart.NewActivities.StyleText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.lannevan.typoramatextart.NewActivities.StyleText.room.AppDatabase;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Design;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO's queries through the real database. */
@RunWith(RobolectricTestRunner.class)
public class TemplateStoreTest {
    private AppDatabase db;
    private daoInterface dao;

    @SuppressWarnings("unchecked")
    static <T> T run(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<? super T>) c));
    }

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        dao = db.dao();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void templateIsStoredWithItsLinesAndReadByNameAndCategory() throws Exception {
        Lines first = new Lines(1, "a.ttf", 40f, "", 2f, 3f, 5f, "#FF0000");
        Lines second = new Lines(2, "", 20f, "bg.png", 0f, 0f, 0f, null);
        Design design = new Design("b.png", "t.png", "", 4f, 6f, 0f, "styleText");
        design.setTemplateName("Classic");
        run(c -> dao.insertTemplate(new TemplateModel(design, new ArrayList<>(Arrays.asList(first, second))), c));
        Design other = new Design("", "", "", 0f, 0f, 0f, "styleText");
        other.setTemplateName("Other");
        run(c -> dao.insertTemplate(new TemplateModel(other, new ArrayList<>()), c));

        TemplateModel read = run(c -> dao.getTemplateList("Classic", "styleText", c));
        assertEquals("t.png", read.getTemplate().getTopImage());
        assertEquals(2, read.getLines().size());
        assertEquals(read.getTemplate().getTemplateID().longValue(), read.getLines().get(1).getTemplateId());
        assertEquals("bg.png", read.getLines().get(1).getBackground());
        assertEquals(5f, read.getLines().get(0).getTilt(), 0f);
        assertTrue(((TemplateModel) run(c -> dao.getTemplateList("Other", "styleText", c))).getLines().isEmpty());
        assertNull(run(c -> dao.getTemplateList("Classic", "neon", c)));
    }

    @Test
    public void collectionsAreListedByCategoryAndMarkedDownloaded() throws Exception {
        run(c -> dao.insertCollection(new TempCollection("styleText", "Classic", "/t/c.png", "k/c.png", false), c));
        run(c -> dao.insertCollection(new TempCollection("styleText", "Bold", "/t/b.png", "k/b.png", false), c));
        run(c -> dao.insertCollection(new TempCollection("neon", "Glow", "/t/g.png", "k/g.png", false), c));
        List<TempCollection> list = run(c -> dao.getCollectionList("styleText", c));
        assertEquals(2, list.size());
        assertEquals("k/c.png", list.get(0).getS3ThumnailPath());
        assertFalse(list.get(1).isDownloaded());

        run(c -> dao.updateCollection(list.get(1).getCollectionID(), c));
        TempCollection bold = run(c -> dao.getTempCollection("styleText", "Bold", c));
        assertTrue(bold.isDownloaded());
        assertFalse(((TempCollection) run(c -> dao.getTempCollection("styleText", "Classic", c))).isDownloaded());
    }

    @Test
    public void settingRowOneIsInsertedAndUpdated() throws Exception {
        assertNull(run(c -> dao.getSetting(c)));
        Setting setting = new Setting(1.0, "StyleTemplate/", true, false);
        setting.setId(1L);
        run(c -> dao.insertSetting(setting, c));
        Setting updated = new Setting(2.0, "StyleTemplate/", true, true);
        updated.setId(1L);
        run(c -> dao.updateSetting(updated, c));
        Setting read = run(c -> dao.getSetting(c));
        assertEquals(2.0, read.getVersion(), 0);
        assertTrue(read.getCollectionLoad());
        assertTrue(read.getTemplate());
    }
}
