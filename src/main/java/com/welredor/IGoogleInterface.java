/*
 * Declares the calls the game makes to its platform layer for sign-in, achievements, scores,
 * leaderboards and ads.
 */
package com.welredor;

public interface IGoogleInterface {
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void signoutGPGS();
	
	public void unlockAchievementGPGS(String achievementId);
	public void getAchievementsGPGS();
	
	public void submitScoreGPGS(int score);
	public void getLeaderboardGPGS();
	
	public void showAds(boolean show);
}
