/*
 * Adjusts player scores when one entity hits another and signals game over once the target's owner
 * reaches DEFAULT_SCORE_LIMIT. Any exception is printed and swallowed.
 */
package quaronia.game;

import quaronia.entity.Entity;

/**
 * tracks player scores.
 * */
public class ScoreTracker {
    public final int DEFAULT_SCORE_LIMIT = 100;

    public void addPoint(final Entity trgt, final Entity src, int pts) {
        try {

            PlayerManagerImpl owner = Game.getGame().getOwner(trgt);
            if (owner == null) {
                return;// entity without an owner, we don't count
            }

            // hit from one of our own
            PlayerManagerImpl shooterOwner = Game.getGame().getOwner(src);
            // A hit between entities with the same owner passes pts to removePoints for the
            // shooter instead of adding them.
            if (shooterOwner == owner) {
                removePoints(src, pts);
                return;
            }

            // A shooter with no owner yields null, which differs from owner, so such hits still
            // score.
            owner.addPoints(pts);

            int ttlSc = owner.getScore();
            // For example, a score of 95 plus 10 gives 105, which is at least 100 and fires game
            // over.
            if (ttlSc >= DEFAULT_SCORE_LIMIT)// did some one save the day?
            {
                GameOverHandler.fireGameOverEvent(owner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removePoints(final Entity trgtOwner, int pts) {
        try {
            PlayerManagerImpl player = Game.getGame().getOwner(trgtOwner);
            if (player == null) {
                return;
            }
            player.removePoints(pts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
