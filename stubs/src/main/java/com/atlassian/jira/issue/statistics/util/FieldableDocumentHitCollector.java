// Stand-in for Atlassian's com.atlassian.jira.issue.statistics.util.FieldableDocumentHitCollector: a Lucene Collector that loads each hit's document with the collector's FieldSelector.
package com.atlassian.jira.issue.statistics.util;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.Scorer;

public abstract class FieldableDocumentHitCollector extends Collector {
    private IndexReader reader;

    protected abstract FieldSelector getFieldSelector();

    public abstract void collect(Document document);

    @Override
    public void collect(int doc) throws IOException {
        collect(reader.document(doc, getFieldSelector()));
    }

    @Override
    public void setNextReader(IndexReader reader, int docBase) {
        this.reader = reader;
    }

    @Override
    public void setScorer(Scorer scorer) {
    }

    @Override
    public boolean acceptsDocsOutOfOrder() {
        return true;
    }
}
