package com.lannevan.typoramatextart.NewActivities.StyleText;

import static com.lannevan.typoramatextart.NewActivities.StyleText.TemplateStoreTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import app.s3.S3Utils;

import com.lannevan.typoramatextart.NewActivities.StyleText.repository.MainRepository;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.AppDatabase;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Design;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel;
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s3standin.S3StandInServer;

/** The view model with the real database, downloading from the S3 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase db;
    private daoInterface dao;

    @Before
    public void open() throws Exception {
        S3StandInServer.start();
        S3Utils.transferUtility = null;
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build();
        dao = db.dao();
    }

    @After
    public void close() {
        db.close();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The editor's observers of appSettings (PresetActivity's viewModelOperations). */
    private MainViewModel viewModel() {
        MainViewModel vm = new MainViewModel(new MainRepository(dao), app);
        vm.getAppSettings().observeForever(s -> {
            if (s.getCollectionLoad() && !s.getTemplate()) vm.extractTemplates();
            if (s.getCollectionLoad()) vm.setupFiles();
        });
        return vm;
    }

    private File local(String path) {
        return new File(app.getFilesDir(), "StyleText/" + path);
    }

    @Test
    public void defaultTemplateIsReadFromTheAsset() throws Exception {
        MainViewModel vm = new MainViewModel(new MainRepository(dao), app);
        vm.getDefaultTemplate(app.getAssets().open("default.json"));
        TemplateModel model = vm.getDefaultTemplate().getValue();
        assertEquals(2, model.getLines().size());
        assertEquals(2, model.getLines().get(0).getNumberOfWords());
        assertEquals(40f, model.getLines().get(0).getFontSize(), 0f);
        assertEquals("", model.getLines().get(0).getFontFamily());
        assertEquals("#FFEB3B", model.getLines().get(1).getTextColor());
    }

    @Test
    public void firstRunLoadsTheCollectionsThenATemplateIsDownloadedStoredAndItsFilesFetched() throws Exception {
        MainViewModel vm = viewModel();
        await(() -> vm.getCollectionList().getValue() != null && vm.getCollectionList().getValue().size() == 4);
        assertSame(MainViewModel.EventStatus.SECOUNDTIME.INSTANCE, vm.getEventStatus().getValue());
        Setting setting = run(c -> dao.getSetting(c));
        assertEquals("StyleTemplate/", setting.getBucketPath());
        assertTrue(setting.getTemplate());
        List<TempCollection> list = vm.getCollectionList().getValue();
        await(() -> local("thumbs/Stamp.png").exists() && local("thumbs/Classic.png").exists());

        TempCollection classic = list.get(0);
        assertEquals("Classic", classic.getName());
        assertFalse(classic.isDownloaded());
        vm.setLoading();
        vm.downloadTemplate(classic);
        await(() -> vm.getTemplateModel().getValue() != null);
        TemplateModel model = vm.getTemplateModel().getValue();
        assertEquals("Classic", model.getTemplate().getTemplateName());
        assertEquals(local("Classic/bg.png").getPath(), model.getTemplate().getBackgroundImage());
        assertEquals(local("Classic/line.png").getPath(), model.getLines().get(1).getBackground());
        assertEquals("", model.getLines().get(0).getBackground());
        assertTrue(vm.getCollectionList().getValue().get(0).isDownloaded());
        assertEquals(2, ((TemplateModel) run(c -> dao.getTemplateList("Classic", "styleText", c))).getLines().size());

        long id = model.getTemplate().getTemplateID();
        vm.checkfileExist(model.getTemplate().getBackgroundImage(), id, "Classic", false);
        vm.checkfileExist(model.getLines().get(1).getBackground(), id, "Classic", false);
        await(() -> local("Classic/bg.png").exists() && local("Classic/line.png").exists());
        vm.setDone();
        assertSame(MainViewModel.EventStatus.Success.INSTANCE, vm.getEventStatus().getValue());
    }

    @Test
    public void aTemplateNotOnS3FailsAndStoresNothing() throws Exception {
        MainViewModel vm = viewModel();
        await(() -> vm.getCollectionList().getValue() != null);
        vm.setLoading();
        vm.downloadTemplate(new TempCollection("styleText", "Missing", "", "", false));
        await(() -> vm.getEventStatus().getValue() == MainViewModel.EventStatus.Failure.INSTANCE);
        assertNull(run(c -> dao.getTemplateList("Missing", "styleText", c)));
        assertNull(vm.getTemplateModel().getValue());
    }

    @Test
    public void laterRunsListTheStoredCollectionsAndUseAStoredTemplateWithoutDownloading() throws Exception {
        Setting setting = new Setting(1.0, "StyleTemplate/", true, true);
        setting.setId(1L);
        run(c -> dao.insertSetting(setting, c));
        run(c -> dao.insertCollection(new TempCollection("styleText", "Slant", local("thumbs/Slant.png").getPath(), "StyleTemplate/ThumbnailsCats/styleText/thumbs/Slant.png", false), c));
        Design design = new Design("", "", "", 0f, 0f, 0f, "styleText");
        design.setTemplateName("Slant");
        run(c -> dao.insertTemplate(new TemplateModel(design, new ArrayList<>()), c));

        MainViewModel vm = viewModel();
        await(() -> vm.getEventStatus().getValue() == MainViewModel.EventStatus.SECOUNDTIME.INSTANCE);
        assertFalse(local("StyleTemplate/index.json").exists());
        vm.downloadTemplate(vm.getCollectionList().getValue().get(0));
        await(() -> vm.getTemplateModel().getValue() != null);
        assertEquals("Slant", vm.getTemplateModel().getValue().getTemplate().getTemplateName());
        assertTrue(vm.getCollectionList().getValue().get(0).isDownloaded());
        assertFalse(local("Slant/template.json").exists());
    }
}
