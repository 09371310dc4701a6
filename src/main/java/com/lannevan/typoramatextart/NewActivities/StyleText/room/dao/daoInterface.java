/*
 * Declares the data-access calls for the style-text store. They save a template design together
 * with its lines, read and replace a settings row, and look up collections by category and mark
 * one as downloaded. Methods that take a Kotlin Continuation and return Object are suspending
 * calls as seen from Java; they hand their result to the continuation. insertDesign and
 * insertLines are plain blocking calls that return the new row id. DefaultImpls supplies the body
 * of insertTemplate by chaining those two blocking inserts.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.room.dao;

import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Design;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface daoInterface {

    Object insertCollection(TempCollection collectionList, Continuation<? super Unit> continuation);

    /**
     * Returns the new row id, which insertTemplate then uses as the templateId of every line.
     */
    long insertDesign(Design template);
    long insertLines(Lines template);


    Object insertTemplate(TemplateModel template, Continuation<? super Unit> continuation);

    public Object insertSetting(Setting setting,Continuation<? super Unit> continuation);
    public Object updateSetting(Setting setting,Continuation<? super Unit> continuation);

    /**
     * Resumes with null when no settings row exists.
     */
    public Object getSetting(Continuation<? super Setting> e);

    /**
     * Resumes with a single TemplateModel built from the first matching design, or with null if
     * nothing matches.
     */
    public Object getTemplateList(String name,String category,Continuation<? super TemplateModel> continuation);

    public Object getCollectionList(String category,Continuation<? super List<TempCollection>> continuation);

    public Object updateCollection(long id ,Continuation<? super Unit> continuation);

    public Object getTempCollection(String category,String name,Continuation<? super TempCollection> continuation);

    final class DefaultImpls {
        // Inserts the design, then its lines linked to the new template id.
        public static Object insertTemplate(daoInterface dao, TemplateModel template, Continuation<? super Unit> continuation) {
            long id = dao.insertDesign(template.getTemplate());
            for (Lines l : template.getLines()) {
                // The template id is written into each line before its insert, so each stored line
                // points to the design row created just above.
                l.setTemplateId(id);
                dao.insertLines(l);
            }
            return Unit.INSTANCE;
        }
    }
}
