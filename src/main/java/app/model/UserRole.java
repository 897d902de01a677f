/*
 * Two roles, PATIENT and DOCTOR, whose ordinals follow this order, 0 then 1.
 */
package app.model;

public enum UserRole {
    PATIENT,
    DOCTOR;

    UserRole(){}
}
