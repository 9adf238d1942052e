/*
 * Immutable record of one doctor from the list; id is an int while every other field, mobile and
 * registration number included, is a String.
 */
package app.vocal.models;

/**
 * One doctor of the server's doctor list.
 */
public class Doctor {
    public final String code;
    public final String email;
    public final int id;
    public final String mobile;
    public final String name;
    public final String qualification;
    public final String regNo;
    public final String speciality;

    /**
     * Argument order differs from field order (code before qualification, mobile before regNo), so
     * calls must follow this signature.
     */
    public Doctor(int id, String name, String code, String qualification, String speciality, String email, String mobile, String regNo) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.qualification = qualification;
        this.speciality = speciality;
        this.email = email;
        this.mobile = mobile;
        this.regNo = regNo;
    }
}
