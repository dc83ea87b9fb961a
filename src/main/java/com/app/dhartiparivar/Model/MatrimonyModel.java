package com.app.dhartiparivar.Model;

/**
 * One card of the matrimony list; image is the file name under AppConstant.MAT_IMAGE_URL.
 */
public class MatrimonyModel {
    private String id, name, age, education, income, mat_native, image;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }

    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }

    public String getIncome() { return income; }
    public void setIncome(String income) { this.income = income; }

    public String getMat_native() { return mat_native; }
    public void setMat_native(String mat_native) { this.mat_native = mat_native; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
