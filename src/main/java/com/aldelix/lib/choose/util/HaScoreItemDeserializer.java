/*
 * Gson deserializer that builds a HaScoreItemEntity from either a JSON object or a string that
 * holds JSON. For an object it copies name and score field by field. Any other element is read as
 * a string and parsed by a new Gson instance.
 */
package com.aldelix.lib.choose.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlezo.entity.HaScoreItemEntity;

import java.lang.reflect.Type;

public class HaScoreItemDeserializer implements JsonDeserializer<HaScoreItemEntity> {

    @Override
    public HaScoreItemEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        HaScoreItemEntity count = new HaScoreItemEntity();
        if (json.isJsonObject()) {
            JsonObject countObj = json.getAsJsonObject();
            count.setName(countObj.get("name").getAsString());
            // A score that is absent (a null element) or not numeric throws here, and the item is
            // then kept with score -1, so one bad score does not fail the whole parse.
            try {
                count.setScore(countObj.get("score").getAsFloat());
            } catch (Exception e) {
                e.printStackTrace();
                count.setScore(-1);
            }
        } else {
            String jsonCount = json.getAsString();
            Gson gson = new Gson();
            count = gson.fromJson(jsonCount, HaScoreItemEntity.class);
        }
        return count;
    }
}
