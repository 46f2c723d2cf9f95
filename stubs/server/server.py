#!/usr/bin/env python3
"""Stand-in for the app's web server (the string resource BASE_URL), which can't be had here.

A small working server on 127.0.0.1 only:  python3 server.py PORT DATA_FILE
It reads DATA_FILE (categories, lists, videos) once at start and computes every answer from it.
Logs and error reports are printed and kept in records.log beside DATA_FILE.
"""
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

port, data_file = int(sys.argv[1]), sys.argv[2]
with open(data_file, encoding='utf-8') as f:
    data = json.load(f)
records_file = os.path.join(os.path.dirname(os.path.abspath(data_file)), 'records.log')
records_lock = threading.Lock()
record_count = 0

LISTS = re.compile(r'/v2/cache/cached-indexlistDetail-getByCategoryIDWithCountWithView-(.+)\.json')
VIDEOS = re.compile(r'/v2/cache/file-videoDetail-getByGetFromList-(.+)\.json')


def videos_of(list_id):
    return [v for v in data['videos'] if v['getFromList'] == list_id]


def lists_of(category_id):
    return [dict(l, countVideos=str(len(videos_of(l['listID']))))
            for l in data['lists'] if l['categoryID'] == category_id]


def record(kind, text):
    global record_count
    with records_lock:
        record_count += 1
        line = '%d\t%s\t%s' % (record_count, kind, text)
        print(line, flush=True)
        with open(records_file, 'a', encoding='utf-8') as out:
            out.write(line + '\n')
        return record_count


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        k = parse_qs(url.query).get('k', [None])[0]
        lists, videos = LISTS.fullmatch(url.path), VIDEOS.fullmatch(url.path)
        if url.path == '/v2/cache/file-c-a-k.json':
            answer = sorted(data['categories'], key=lambda c: int(c['stt']))
        elif lists:
            answer = lists_of(unquote(lists.group(1)))
        elif videos:
            answer = videos_of(unquote(videos.group(1)))
        elif url.path == '/v2/newFeed.php':
            answer = sorted(data['videos'], key=lambda v: int(v['id']), reverse=True)
        elif url.path == '/v2/log/index.php' and k is not None:
            answer = {'id': record('log', k), 'query': k}
        elif url.path == '/' and k is not None:
            answer = 'received report %d' % record('error', k)
        else:
            self.send_error(404)
            return
        body = json.dumps(answer).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('serving %s on http://127.0.0.1:%d/' % (data_file, port), flush=True)
    server.serve_forever()
