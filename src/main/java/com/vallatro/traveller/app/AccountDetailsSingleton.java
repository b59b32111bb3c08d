package com.vallatro.traveller.app;

public class AccountDetailsSingleton {

    private static AccountDetailsSingleton instance = null;
    private String imagePath;

    /**
     * Created lazily. synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized AccountDetailsSingleton getInstance()
    {
        if (instance == null)
            instance = new AccountDetailsSingleton();
        return instance;
    }

    public String getImagepath() {
        return imagePath;
    }

    public void setImagepath(String imagepath) {
        this.imagePath = imagepath;
    }
}
