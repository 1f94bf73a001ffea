/*
 * Plain data holder for three integer figures, a total amount, a pea number and a person count,
 * each read and written through a getter and setter with no checks.
 */
package com.valvivio.video.bean.guess;

public class GuessAssetsEntity {

    private int totalAmount;
    private int peaNumber;
    private int personCount;

    public int getPeaNumber() {
        return peaNumber;
    }
    public int getPersonCount() {
        return personCount;
    }

    public void setTotalAmount(int totalAmount) { this.totalAmount = totalAmount;}

    public void setPeaNumber(int peaNumber) { this.peaNumber = peaNumber;}

    public int getTotalAmount() { return totalAmount;}

    public void setPersonCount(int personCount) { this.personCount = personCount;}
}
