/*
 * Gson model for a category listing: a category array whose entries each carry name, image and
 * thumb strings, and a data array whose elements each hold a cat1 array of image strings. Getters
 * hand back the parsed lists themselves, and a key missing from the JSON leaves its list null.
 */
package com.lanledor.wallpaper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryModel {

    @SerializedName("category")
    private ArrayList<category> category;
    @SerializedName("data")
    private ArrayList<data> data;

    public ArrayList<data> getData() {
        return data;
    }

    public ArrayList<category> getCategory() {
        return category;
    }

    public class category {

        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;
        @SerializedName("thumb")
        private String thumb;

        /**
         * Explicit no-argument constructor; every field stays null until deserialization fills it.
         */
        public category() {
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getThumb() {
            return thumb;
        }
    }

    public class data {

        @SerializedName("cat1")
        private ArrayList<cat1> cat1;

        public ArrayList<cat1> getCat1() {
            return cat1;
        }


        public class cat1 {

            @SerializedName("image")
            private String image;


            public String getImage() {
                return image;
            }
        }

    }


}
