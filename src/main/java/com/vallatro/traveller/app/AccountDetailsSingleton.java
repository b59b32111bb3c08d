/*
 * Keeps one image path string for the whole process in a single instance that is created on first
 * use.
 */
package com.vallatro.traveller.app;

public class AccountDetailsSingleton {

    private static AccountDetailsSingleton instance = null;
    private String imagePath;

    /**
     * Synchronized, so two threads calling this for the first time still get one shared instance.
     */
    public static synchronized AccountDetailsSingleton getInstance()
    {
        if (instance == null)
            instance = new AccountDetailsSingleton();
        return instance;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
