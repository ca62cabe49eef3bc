/*
 * Reacts to each new issue number of one market: it fires a status query for the market, pads
 * today's win record list with placeholder records up to the new number, and then rotates or
 * clears the market's last-two win and bet slots. startMarketMonitoring subscribes it to the
 * market's issueNumber property after dropping values of 0 or below and repeated values.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.model.WinRecord;
import com.lanvofen.android.keno.lib.util.EmptySubscriber;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.List;

final class IssueNumberSubscriber extends SimpleSubscriber {
        final Market market;
        final KenoRepository owner;

        IssueNumberSubscriber(KenoRepository repository, Market market) {
            owner = repository;
            this.market = market;
        }

        @Override
        public final void onNext(Object issue) {
            Integer newIssue = (Integer) issue;

            // The status query runs for every issue, before any record checks, and EmptySubscriber
            // discards its result; the early return below does not skip it.
            owner.queryMarketStatus(market).subscribe(new EmptySubscriber());

            /*
             * 期号跳跃时补充占位记录，再按期号差调整最后两期的开奖和投注数据
             */
            List<WinRecord> list = market.todayWinRecords;
            WinRecord lastRecord;
            // -1 marks that there was no last record to measure a gap from, a case the slot logic
            // below handles separately from a counted gap.
            int added = -1;
            if (list != null && list.size() > 0) {
                lastRecord = list.get(list.size() - 1);
                // This is the gap between the new number and the last record's issue number. A gap of
                // 1 to 9 adds that many placeholders, so last 100 and new 103 adds 101, 102 and
                // 103. Any other gap clears both slots.
                int gap = newIssue.intValue() - lastRecord.issueNumber;
                if (gap <= 0 || gap >= 10) {
                    KenoRepository.clearLastTwoRecords(market);
                    return;
                } else {
                    added = gap;
                    for (int i = 0; i < added; i++) {
                        WinRecord record = new WinRecord();
                        record.issueNumber = lastRecord.issueNumber + 1 + i;
                        list.add(record);
                    }
                }
            } else {
                lastRecord = null;
            }
            // Only a gap of exactly 1 rotates the slots: the first pair moves to the second pair,
            // and the record that was last before padding fills the first win slot with no bet
            // yet. Gaps of 2 to 9 leave both slots unchanged.
            if (1 == added) {
                market.setLastSecondWinRecord(market.lastFirstWinRecord);
                market.setLastSecondBetRecord(market.lastFirstBetRecord);
                market.setLastFirstWinRecord(lastRecord);
                market.setLastFirstBetRecord(null);
            } else if (-1 == added) {
                WinRecord lastFirstWinRecord = market.lastFirstWinRecord;
                int firstSlotGap = lastFirstWinRecord == null ? 0 : newIssue.intValue()
                        - lastFirstWinRecord.issueNumber;
                if (firstSlotGap == 2) {
                    market.setLastSecondWinRecord(lastFirstWinRecord);
                    market.setLastSecondBetRecord(market.lastFirstBetRecord);
                    market.setLastFirstWinRecord(null);
                    market.setLastFirstBetRecord(null);
                } else {
                    KenoRepository.clearLastTwoRecords(market);
                }
            }
        }
    }
